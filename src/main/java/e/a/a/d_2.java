/*
 * Holds the data of a loaded composition in maps and lists, along with a set of recorded warnings,
 * a bounds rectangle and three floats for timing. d finds an entry of f by name, e reads h by key,
 * a records a message, and b and c derive the duration from k, l and m.
 */
package e.a.a;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class d_2 {

    public final s_2 a = new s_2();
    /**
     * Collects each message given to a; as a set, repeated messages are kept once.
     */
    public final HashSet<String> b = new HashSet<>();

    public Map<String, List<e.a.a.z.l.e_2>> c;
    public Map<String, k_2> d;
    public Map<String, e.a.a.z.c_2> e_4;
    public List<e.a.a.z.h_2> f;
    public b.f.i_2<e.a.a.z.d_2> g;
    public b.f.e_2<e.a.a.z.l.e_2> h;
    public List<e.a.a.z.l.e_2> i;

    public Rect j;
    public float k;
    public float l;
    public float m;
    public boolean n;

    public int o = 0;

    /**
     * Linear scan that returns the first entry of f whose a matches name ignoring case, also
     * accepting one trailing carriage return ("Intro\r" matches "intro"). Returns null when
     * nothing matches.
     */
    public e.a.a.z.h_2 d(String name) {
        f.size();
        for (int i = 0; i < f.size(); i++) {
            e.a.a.z.h_2 layer = f.get(i);

            // names may carry a trailing carriage return
            boolean isInput = layer.a.equalsIgnoreCase(name);
            if (!isInput && layer.a.endsWith("\r")) {
                isInput = layer.a.substring(0, layer.a.length() - 1).equalsIgnoreCase(name);
            }
            if (isInput) {
                return layer;
            }
        }

        return null;
    }

    public e.a.a.z.l.e_2 e(long frame) {
        return h.f(frame, null);
    }

    /**
     * Passes the message on to e.a.a.c0.c_2.b and also stores it in b.
     */
    public void a(String message) {
        e.a.a.c0.c_2.b(message);
        b.add(message);
    }

    /**
     * c() / m gives seconds and * 1000 gives milliseconds; the long cast drops fractions. Example:
     * k 0, l 90, m 30 gives 3000. With m at 0 the cast yields Long.MAX_VALUE, or 0 when c() is
     * also 0.
     */
    public float b() {
        return (long) ((c() / m) * 1000);
    }

    /**
     * Negative when l is below k.
     */
    public float c() {
        return l - k;
    }

    @Override
    public String toString() {
        // A header line followed by each entry of i rendered with a tab prefix.
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (e.a.a.z.l.e_2 layer : i) {
            sb.append(layer.a("\t"));
        }
        return sb.toString();
    }
}
