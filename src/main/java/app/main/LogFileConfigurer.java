package app.main;

import d.a.a.b.d_2;
import d.a.a.b.u.f_2;

import app.logs.LogFileTree;

import de.galtario.supersense.App;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

import timber.log.Timber;

/**
 * Enables or disables writing the logs to files
 */
public final class LogFileConfigurer implements Consumer {
    public final App app;
    public LogFileConfigurer(App app) {
        this.app = app;
    }
    @Override
    public final void accept(Object object) {
        final App s = app;
        final Boolean enabled = (Boolean) object;
        Objects.requireNonNull(s);
        // Enabling does nothing while a LogFileTree is installed, and disabling does nothing while
        // none is, so a repeated value neither plants twice nor throws.
        if (enabled) {
            if (LogFileTree.findInstalled() == null) {
                LogFileTree f = new LogFileTree();
                String logDir = LogFileTree.getLogDirectory(s).getPath();
                d.a.a.a.c_2 lc = (d.a.a.a.c_2) u.e.c_2.c();
                lc.o();
                // reset the collected status state
                final d.a.a.b.c_2 statusManager = lc.l;
                synchronized (statusManager.d) {
                    statusManager.a = 0;
                    statusManager.b.clear();
                    final d.a.a.b.o.a_2 buffer = statusManager.c;
                    buffer.a = new Object[buffer.e_4 = buffer.e_4];
                    buffer.b = 0;
                    buffer.c = 0;
                    buffer.d = 0;
                }
                d_2 loggerContext = (d.a.a.a.c_2) u.e.c_2.c();
                // set up a file appender which writes to the latest log file
                final d.a.a.b.u.b_2 appender = new d.a.a.b.u.b_2<>();
                appender.f(loggerContext);
                appender.w = true;
                // The active file is always logs-latest.txt in the log directory; rolled files
                // carry a date and an index in their names.
                appender.G(logDir + File.separatorChar + "logs-latest.txt");
                // set up rollover of the log files
                final f_2 rollingAppender = new f_2<>();
                rollingAppender.f(loggerContext);
                rollingAppender.o = logDir + File.separatorChar + "logs.%d{yyyy-MM-dd}.%i.txt";
                rollingAppender.w = 5;
                // parse the maximum file size
                Matcher matcher = d.a.a.b.z.l_2.a.matcher("5MB");
                if (!matcher.matches()) {
                    throw new IllegalArgumentException("String value [5MB] is not in the expected format.");
                }
                String amount = matcher.group(1);
                String unit = matcher.group(2);
                long size = Long.valueOf(amount);
                long multiplier;
                // Units match regardless of case; anything other than empty, kb, mb or gb throws.
                if (unit.equalsIgnoreCase("")) {
                    multiplier = 1L;
                } else if (unit.equalsIgnoreCase("kb")) {
                    multiplier = 1024L;
                } else if (unit.equalsIgnoreCase("mb")) {
                    multiplier = 1048576L;
                } else {
                    if (!unit.equalsIgnoreCase("gb")) {
                        throw new IllegalStateException("Unexpected " + unit);
                    }
                    multiplier = 1073741824L;
                }
                rollingAppender.A = new d.a.a.b.z.l_2(size * multiplier);
                rollingAppender.p = appender;
                rollingAppender.start();
                // set up log format
                final d.a.a.a.e.a_2 encoder = new d.a.a.a.e.a_2();
                encoder.f(loggerContext);
                encoder.n = Charset.forName("UTF-8");
                encoder.o = "%date{yyyy-MM-dd HH:mm:ss.SSS XX} %level [%thread][%logger{5}] %msg%n";
                encoder.start();
                // wrap up and plant the tree
                appender.B = rollingAppender;
                appender.A = rollingAppender;
                appender.s = encoder;
                appender.start();
                final d.a.a.a.b_2 rootLogger = (d.a.a.a.b_2) u.e.c_2.d("ROOT");
                rootLogger.k(d.a.a.a.a_2.p);
                rootLogger.e(appender);
                d.a.a.b.z.q_2.b(loggerContext);
                // Takes the highest status level reported. Below 2 the tree is planted; otherwise
                // only a message is logged and no tree is installed.
                int level = 0;
                for (d.a.a.b.x.d_2 status : (ArrayList<d.a.a.b.x.d_2>) (ArrayList) d.a.a.b.x.g_2.a(loggerContext.l.c(), 0L)) {
                    if (status.a() > level) {
                        level = status.a();
                    }
                }
                if (level < 2) {
                    if (f == Timber.d) {
                        throw new IllegalArgumentException("Cannot plant Timber into itself.");
                    }
                    // The list and the array rebuilt from it are both updated inside the same
                    // lock, as in the removal below.
                    List forest = Timber.b;
                    synchronized (forest) {
                        forest.add(f);
                        Timber.c = (Timber.Tree[]) forest.toArray(new Timber.Tree[forest.size()]);
                    }
                } else {
                    Timber.d.b("Failed to configure file logging. Check runtime permissions.", new Object[0]);
                }
            }
        } else {
            LogFileTree f = LogFileTree.findInstalled();
            if (f != null) {
                List forest = Timber.b;
                synchronized (forest) {
                    // Throws if the tree is no longer in the list at the time of removal.
                    if (!forest.remove(f)) {
                        throw new IllegalArgumentException("Cannot uproot tree which is not planted: " + f);
                    }
                    Timber.c = (Timber.Tree[]) forest.toArray(new Timber.Tree[forest.size()]);
                }
            }
        }
    }
}
