package de.galtario.supersense.ng.services.network;

/**
 * The web API's models. Its members stand as the top-level ApiModels$X classes of this package,
 * which the code names directly; this class holds none itself.
 */
public final class ApiModels {
    private ApiModels() {
    }
}
