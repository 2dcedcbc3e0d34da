/*
 * Runnable that, when its file is non-null, passes the configuration's g value and that file to
 * z.a; otherwise run does nothing.
 */
package k.b;

import java.io.File;

public class y implements Runnable {

    public final File j;
    public final b0 k_3;

    public y(File file, b0 realmConfig, boolean b, String v) {
        this.j = file;
        this.k_3 = realmConfig;
    }

    @Override
    public void run() {
        if (j != null) {
            z.a(k_3.g, j);
        }
    }
}
