/*
 * Receives a Boolean and turns file logging on or off. Turning it on, when no LogFileTree is
 * planted, resets the logback context. It then builds a rolling file appender with size- and
 * date-based rollover and a fixed encoder, and attaches it to the root logger at level ALL. A new
 * LogFileTree is planted in Timber only if logback recorded no error status. Turning it off
 * uproots any planted LogFileTree and detaches and stops every root appender.
 */
package app.main;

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
        // A null value fails with NullPointerException when it is unboxed in the check below.
        final Boolean enabled = (Boolean) object;
        Objects.requireNonNull(s);
        if (enabled) {
            // A second enable while a tree is planted does nothing, so appenders are not stacked.
            if (LogFileTree.findInstalled() == null) {
                LogFileTree f = new LogFileTree();
                String logDir = LogFileTree.getLogDirectory(s).getPath();
                ch.qos.logback.classic.LoggerContext lc = (ch.qos.logback.classic.LoggerContext) org.slf4j.LoggerFactory.getILoggerFactory();
                // Resetting drops earlier appenders, and clearing the status list keeps old errors
                // out of the level check below.
                lc.reset();
                // reset the collected status state
                lc.getStatusManager().clear();
                ch.qos.logback.classic.LoggerContext loggerContext = (ch.qos.logback.classic.LoggerContext) org.slf4j.LoggerFactory.getILoggerFactory();
                // set up a file appender which writes to the latest log file
                final ch.qos.logback.core.rolling.RollingFileAppender appender = new ch.qos.logback.core.rolling.RollingFileAppender<>();
                appender.setContext(loggerContext);
                appender.setAppend(true);
                // New lines always go to logs-latest.txt; rolled files are named by the pattern
                // set next.
                appender.setFile(logDir + File.separatorChar + "logs-latest.txt");
                // set up rollover of the log files
                final ch.qos.logback.core.rolling.SizeAndTimeBasedRollingPolicy rollingAppender = new ch.qos.logback.core.rolling.SizeAndTimeBasedRollingPolicy<>();
                rollingAppender.setContext(loggerContext);
                // %d gives the day and %i a counter for files rolled on the same day once the size
                // limit is reached.
                rollingAppender.setFileNamePattern(logDir + File.separatorChar + "logs.%d{yyyy-MM-dd}.%i.txt");
                // Keeps five periods of rolled files, as counted by the date part of the pattern.
                rollingAppender.setMaxHistory(5);
                // parse the maximum file size
                Matcher matcher = java.util.regex.Pattern.compile("([0-9]+)\\s*(|kb|mb|gb)s?", java.util.regex.Pattern.CASE_INSENSITIVE).matcher("5MB");
                if (!matcher.matches()) {
                    throw new IllegalArgumentException("String value [5MB] is not in the expected format.");
                }
                String amount = matcher.group(1);
                String unit = matcher.group(2);
                long size = Long.valueOf(amount);
                long multiplier;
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
                // Traced for 5MB: amount 5, unit mb, multiplier 1048576, so files roll over at
                // 5242880 bytes.
                rollingAppender.setMaxFileSize(new ch.qos.logback.core.util.FileSize(size * multiplier));
                rollingAppender.setParent(appender);
                rollingAppender.start();
                // set up log format
                final ch.qos.logback.classic.encoder.PatternLayoutEncoder encoder = new ch.qos.logback.classic.encoder.PatternLayoutEncoder();
                encoder.setContext(loggerContext);
                encoder.setCharset(Charset.forName("UTF-8"));
                encoder.setPattern("%date{yyyy-MM-dd HH:mm:ss.SSS XX} %level [%thread][%logger{5}] %msg%n");
                encoder.start();
                // wrap up and plant the tree
                appender.setRollingPolicy(rollingAppender);
                // One policy object decides both when a rollover happens and how the rolled files
                // are named.
                appender.setTriggeringPolicy(rollingAppender);
                appender.setEncoder(encoder);
                appender.start();
                final ch.qos.logback.classic.Logger rootLogger = (ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory.getLogger("ROOT");
                rootLogger.setLevel(ch.qos.logback.classic.Level.ALL);
                rootLogger.addAppender(appender);
                ch.qos.logback.core.util.StatusPrinter.print(loggerContext);
                int level = 0;
                // A threshold of 0 keeps every status, and the loop keeps the highest level seen.
                for (ch.qos.logback.core.status.Status status : ch.qos.logback.core.status.StatusUtil.filterStatusListByTimeThreshold(loggerContext.getStatusManager().getCopyOfStatusList(), 0L)) {
                    if (status.getLevel() > level) {
                        level = status.getLevel();
                    }
                }
                // Logback status levels are INFO 0, WARN 1 and ERROR 2, so the tree is planted
                // only when no status reached ERROR.
                if (level < 2) {
                    if (f == Timber.asTree()) {
                        throw new IllegalArgumentException("Cannot plant Timber into itself.");
                    }
                    Timber.plant(f);
                } else {
                    timber.log.Timber.e("Failed to configure file logging. Check runtime permissions.", new Object[0]);
                }
            }
        } else {
            // Only a tree that is planted is uprooted, but root appenders are detached either way.
            LogFileTree f = LogFileTree.findInstalled();
            if (f != null) {
                Timber.uproot(f);
            }
            ((ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory.getLogger("ROOT")).detachAndStopAllAppenders();
        }
    }
}
