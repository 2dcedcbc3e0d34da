/*
 * Calls o() on the b_2 it receives and applies B with the shared UpdateLevelRequestMapper to the
 * result.
 */
package app.fluidtank.sync;

import k.a.i0.f_2;
import k.a.k0.b_2;

public final class OutputFlowMapper implements f_2 {
    public static final OutputFlowMapper INSTANCE = new OutputFlowMapper();

    @Override
    public final Object apply(Object o) {
        return ((b_2) o).o().B(UpdateLevelRequestMapper.INSTANCE);
    }
}
