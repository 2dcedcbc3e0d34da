/*
 * Maps each Unit layout-change event of a fragment's root view to that view's bottom offset.
 * RadarUtils measures the offset within the container the supplier returns.
 */
package app.map.ui;

import android.view.View;
import android.view.ViewGroup;

import app.radar.deeplink.RadarUtils;

import io.reactivex.functions.Function;

import java.util.function.Supplier;

import kotlin.Unit;

public final class ViewInflateMapper implements Function {
    public final Supplier supplier;
    public final View view;

    public final Object apply(Object o) {
        Supplier supplier = this.supplier;
        View view = this.view;
        Unit it = (Unit) o;
        // The container is fetched on every event and cast to ViewGroup. A supplied view that is
        // not a ViewGroup throws ClassCastException.
        return RadarUtils.getViewBottomOffset((ViewGroup) supplier.get(), view);
    }

    public ViewInflateMapper(Supplier supplier, View view) {
        this.supplier = supplier;
        this.view = view;
    }
}
