/*
 * Finds, fetches or creates the remote TPMS profile for the local tire settings and sends those
 * settings to it. The constructor wires profileIds once, but its deferred steps read profileId and
 * other state at each subscription, not at construction. updateTpmsProfile maps the current
 * settings through remoteSource and sends them to the profile id it obtains.
 */
package app.fluidtank.sync;

import app.tanks.core.calibration.TireBase;
import app.tanks.core.calibration.TireEntity;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileModel;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileUpdateModel;

import io.reactivex.Maybe;
import io.reactivex.Single;

public final class TpmsProfileSync {
    /**
     * Public and mutable. PendingSettingsCallable reads it at every subscription to profileIds, so
     * a non-empty value set later skips all remote lookup and creation.
     */
    public String profileId;
    public final TireEntity tire;
    /** The same settings as tire, under the name the stored token loader reads. */
    public final TireEntity settingsStore;
    public final TpmsProfileApi api;
    public final io.reactivex.Scheduler scheduler;
    public final io.reactivex.Observable<String> profileIds;
    /**
     * Builds the profile that is sent from the settings in tire.
     */
    public final EntityMapper<TireBase, ApiModels$TpmsProfileUpdateModel> remoteSource;

    public TpmsProfileSync(TireEntity tire, TpmsProfileApi api, EntityMapper<TireBase, ApiModels$TpmsProfileUpdateModel> remoteSource, io.reactivex.Scheduler scheduler) {
        this.tire = tire;
        this.settingsStore = this.tire;
        this.api = api;
        this.scheduler = scheduler;
        this.remoteSource = remoteSource;
        PendingSettingsCallable pendingCallable = new PendingSettingsCallable(this);
        io.reactivex.Maybe pendingProfileId = Maybe.defer(pendingCallable);
        StoredProfileIdCallable storedCallable = new StoredProfileIdCallable(this);
        Maybe storedProfileId = Maybe.defer(storedCallable);
        ProfileFetchStartLogger onSubscribe = ProfileFetchStartLogger.INSTANCE;
        // subscribeOn moves the stored-id lookup and the start log onto scheduler; a stored id
        // that is found is then fetched with fetchTpmsProfile.
        io.reactivex.Maybe fetchedProfile = storedProfileId.doOnSubscribe(onSubscribe)
                .subscribeOn(scheduler).flatMap(token -> fetchTpmsProfile((String) token));
        FallbackProfileCallable fallbackCallable = new FallbackProfileCallable(this);
        Maybe fallbackProfile = Maybe.defer(fallbackCallable);
        // When no profile was fetched, FallbackProfileCallable is tried before the create step
        // below, and whichever result arrives is mapped by ProfileTokenMapper.
        io.reactivex.Maybe profile = fetchedProfile.switchIfEmpty(fallbackProfile).map(ProfileTokenMapper.INSTANCE);
        ProfileCreateCallable createCallable = new ProfileCreateCallable(this);
        // a pending id wins, then a fetched profile, otherwise a new profile is created
        this.profileIds = pendingProfileId.switchIfEmpty(profile.switchIfEmpty(Single.defer(createCallable)).compose(new SensorStreamTransformer(this)).map(ProfileIdExtractor.INSTANCE)).toObservable().publish().refCount();
    }

    public final io.reactivex.Maybe<ApiModels$TpmsProfileModel> fetchTpmsProfile(String id) {
        TpmsProfileApi api = this.api;
        Integer one = 1;
        // Looks up profiles matching the id with the "-created_at" sort key; FirstItemOrEmpty
        // turns the response into a Maybe, and a found profile is logged.
        return api.fetchProfiles(id, one, one, null, ApiModels$TpmsProfileModel.ExpandedFields, "-created_at").flatMapMaybe(FirstItemOrEmpty.INSTANCE)
                .doOnSuccess(TpmsProfileFetchedConsumer.INSTANCE);
    }

    /**
     * Sends the current settings to the remote profile, found or created through profileIds.
     */
    public final io.reactivex.Completable updateTpmsProfile() {
        // remoteSource.map(tire) runs only when the id arrives, so the settings sent are the ones
        // held at that moment.
        return Single.defer(new ProfileSyncCallable(this)).flatMapCompletable(id -> api.updateProfile((String) id, remoteSource.map(tire)));
    }
}
