package app.net.auth;

/**
 * Specifies how a request should be authenticated.
 * May be attached to a request as a tag.
 */
public enum AuthType {

  /**
   * Attach signed in user's access token in case the session is authorized and
   * fall back to the fallback access token, otherwise.
   */
  AccessToken,

  /**
   * Do not add a fallback access token to a request.
   */
  None
}
