/*
 * Generic one-way conversion from a source entity type to a target entity type.
 */
package app.fluidtank.sync;

public interface EntityMapper<TSourceEntity, TTargetEntity>  {

    TTargetEntity map(TSourceEntity source);
}
