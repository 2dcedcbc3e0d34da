package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileModel;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileTokenModel;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileUpdateModel;

import java.util.List;

import v.c0.f_2;
import v.c0.t_2;

public interface TpmsProfileApi {
    @v.c0.o_2("tpms-profiles")
    k.a.y<ApiModels$TpmsProfileTokenModel> createProfile(@v.c0.a_2 ApiModels$TpmsProfileUpdateModel apiModels$TpmsProfileUpdateModel);

    /**
     * Page and per-page are boxed here, unlike in fetchSensors, so null can be passed.
     */
    @f_2("tpms-profiles")
    k.a.y<List<ApiModels$TpmsProfileModel>> fetchProfiles(@t_2("filter[token]") String str, @t_2("page") Integer num, @t_2("per-page") Integer num2, @t_2("fields") String str2, @t_2("expand") String str3, @t_2("sort") String str4);

    /**
     * Uses the same body model as createProfile.
     */
    @v.c0.n_2("tpms-profiles/{id}")
    k.a.a_2 updateProfile(@v.c0.s_2("id") String str, @v.c0.a_2 ApiModels$TpmsProfileUpdateModel apiModels$TpmsProfileUpdateModel);
}
