package app.tanks.list;

import app.ui.mvp.MvpView;

/**
 * View of the share token list. showToken displays a single token.
 */
public interface ShareTokenView extends MvpView
{
    void showTokenList(ShareTokenList info);

    void showToken(ShareToken info);
}
