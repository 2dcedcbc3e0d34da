package app.location.nearby;

import app.account.data.PhotoSource;
import app.model.Option;
import app.radar.comment.OptionModel;
import app.ui.mvp.Converter;

import j$.util.Comparator$_CC;
import j$.util.Comparator$_EL;
import j$.util.function.Supplier;

import java.util.List;

import k.a.r_2;
import k.a.y;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class SortedCategoriesSupplier implements Supplier<y<List<OptionModel>>> {
    public final PhotoSource repository;
    public final Converter<Option, OptionModel> mapper;

    @Override
    public y<List<OptionModel>> get() {
        return repository.loadOptions().u(r_2::y, false, Integer.MAX_VALUE)
                .B(mapper::convert)
                .V(Comparator$_EL.thenComparingInt(Comparator$_CC.comparingInt(OrderExtractor.INSTANCE),
                        PlaceIdKey.INSTANCE));
    }
}
