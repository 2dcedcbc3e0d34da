package app.state.lifecycle;

/**
 * Allows some resources to be released.
 */
public interface Releasable {

  /**
   * Frees whatever resources the implementation holds.
   */
  void release();
}
