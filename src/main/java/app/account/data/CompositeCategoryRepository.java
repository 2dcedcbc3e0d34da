/*
 * Combines a local CategoryRepository with a remote PhotoSource for category and option data. Each
 * method builds a local read and a remote request and attaches a doOnNext to the remote side. That
 * step writes every fresh result into the local repository before it goes downstream. Both
 * streams, local first, then go to BaseRepository.mergeWithScheduler together with the two
 * schedulers given to the constructor.
 */
package app.account.data;

import android.util.Pair;

import app.model.Category;
import app.model.CategoryId;
import app.model.Option;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public final class CompositeCategoryRepository extends BaseRepository implements PhotoSource {

    public final CategoryRepository localRepository;
    public final PhotoSource remoteRepository;

    public CompositeCategoryRepository(CategoryRepository localRepository,
                                PhotoSource remoteRepository,
                                Scheduler workCaller,
                                Scheduler callbackCaller) {
        super(workCaller, callbackCaller);
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
    }

    @Override
    public Observable<List<Pair<Category, List<Option>>>> observeCategories() {

        Observable<List<Pair<Category, List<Option>>>> remoteTask = this.remoteRepository
            .observeCategories();

        Observable<List<Pair<Category, List<Option>>>> dbTask = this
            .localRepository
            .getCategories();

        // Remote category pairs are stored with cacheCategories, and the local stream passes
        // through unchanged.
        return super.mergeWithScheduler(dbTask, remoteTask
			.doOnNext(this.localRepository::cacheCategories));
    }

    @Override
    public Observable<List<Option>> fetchCategories() {
        Observable<List<Option>> remoteTask = this.remoteRepository.fetchCategories();

        Observable<List<Option>> dbTask = this
            .localRepository
            .getDefaultItems();
        // CategoryListSaver saves the remote global options under ALL_CATEGORY_ID.
        return super.mergeWithScheduler(dbTask, remoteTask
			.doOnNext(new CategoryListSaver(this.localRepository)));
    }

    @Override
    public Observable<List<Option>> fetchPlaces(CategoryId categoryId) {
        Observable<List<Option>> remoteTask = this.remoteRepository.fetchPlaces(categoryId);

        Observable<List<Option>> dbTask = this
            .localRepository
            .getItems(categoryId);

        // PlaceListSaver stores the remote list under the same categoryId that was used for both
        // reads.
        return super.mergeWithScheduler(dbTask, remoteTask
			.doOnNext(new PlaceListSaver(this, categoryId)));
    }

}
