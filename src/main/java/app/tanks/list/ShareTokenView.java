package app.tanks.list;

import app.ui.mvp.MvpView;

/**
 * View of the share token list. showToken displays a single token.
 */
public interface ShareTokenView extends MvpView
{
    void showTokenList(ShareTokenList info);

    void showToken(ShareToken info);

    /** Shows the links (showTokenList in the links screen). */
    void showLinks(ShareTokenList tokens);

    /** Asks to confirm a link's removal (showToken in the links screen). */
    void confirmRemoveLink(app.core.main.modules.presentation.sharing.ShareToken token);

    /** An error's message, shown as any other. */
    default void showError(String message)
    {
        showMessage(message);
    }
}
