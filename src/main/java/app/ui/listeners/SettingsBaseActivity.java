package app.ui.listeners;

public abstract class SettingsBaseActivity extends b.b.c.m_2 implements f.b.b.b_2 {
    public volatile f.b.a.c.b.a_2 component;
    public final Object lock;
    public boolean injected = false;

    /**
     * Both constructors register the injection callback, so it is in place whichever one is used.
     */
    public SettingsBaseActivity() {
        this.lock = new Object();
        D(new SettingsInjectionCallback(this));
    }

    @Override
    public final Object q() {
        // This is double-checked lazy creation: the volatile field and the lock ensure only one
        // component is built under concurrent q() calls.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new f.b.a.c.b.a_2(this);
                }
            }
        }
        return this.component.q();
    }

    public SettingsBaseActivity(int contentLayoutId) {
        super(contentLayoutId);
        this.lock = new Object();
        D(new SettingsInjectionCallback(this));
    }
}
