package app.fluidtank.sync;

import app.tanks.core.calibration.TireBase;
import app.tanks.core.calibration.TireEntity;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileModel;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileUpdateModel;

import k.a.j0.e.c.d_2;
import k.a.j0.e.f.b_2;

/**
 * Resolves the remote TPMS profile id for a tire into a shared stream, built once in the
 * constructor.
 */
public final class TpmsProfileSync {
    public String profileId;
    public final TireEntity tire;
    public final TpmsProfileApi api;
    public final k.a.x scheduler;
    public final k.a.r_2<String> profileIds;

    public TpmsProfileSync(TireEntity tire, TpmsProfileApi api, EntityMapper<TireBase, ApiModels$TpmsProfileUpdateModel> remoteSource, k.a.x scheduler) {
        this.tire = tire;
        this.api = api;
        this.scheduler = scheduler;
        // The pending id is read when the callable runs, so a profileId assigned after
        // construction is still seen.
        PendingSettingsCallable pendingCallable = new PendingSettingsCallable(this);
        k.a.m_2 pendingProfileId = new d_2<>(pendingCallable);
        StoredProfileIdCallable storedCallable = new StoredProfileIdCallable(this);
        d_2 storedProfileId = new d_2<>(storedCallable);
        ProfileFetchStartLogger onSubscribe = ProfileFetchStartLogger.INSTANCE;
        k.a.i0.e_2 noOpConsumer;
        k.a.i0.a_2 noOpAction;
        // Only the subscribe hook does anything, logging that the fetch started; the other hooks
        // are no-ops.
        k.a.m_2 fetchedProfile = new k.a.j0.e.c.s_2<>(storedProfileId, onSubscribe, noOpConsumer = k.a.j0.b.a_2.d, noOpConsumer,
                noOpAction = k.a.j0.b.a_2.c, noOpAction, noOpAction).n(scheduler).f(this::fetchTpmsProfile);
        FallbackProfileCallable fallbackCallable = new FallbackProfileCallable(this);
        d_2 fallbackProfile = new d_2<>(fallbackCallable);
        // When the fetch yields no profile, the fallback source is used; the result is then mapped
        // to its id.
        k.a.m_2 profile = new k.a.j0.e.c.u_2<>(fetchedProfile, fallbackProfile).i(ProfileIdMapper.INSTANCE);
        ProfileCreateCallable createCallable = new ProfileCreateCallable(this);
        // a pending id wins, then a fetched profile, otherwise a new profile is created
        this.profileIds = pendingProfileId.o(profile.o(new b_2<>(createCallable)).d(new ProfileIdStore(this)).o(ProfileIdExtractor.INSTANCE)).v().F().X();
    }

    /**
     * Queries profiles by id, sorted by created_at descending, and logs the fetched profile.
     */
    public final k.a.m_2<ApiModels$TpmsProfileModel> fetchTpmsProfile(String id) {
        TpmsProfileApi api = this.api;
        Integer one = 1;
        return api.fetchProfiles(id, one, one, null, ApiModels$TpmsProfileModel.ExpandedFields, "-created_at").l(FirstItemOrEmpty.INSTANCE)
                .d(TpmsProfileFetchedConsumer.INSTANCE);
    }
}
