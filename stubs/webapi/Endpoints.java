// Part of the web API stand-in (see WebApiServer): what one area's endpoints implement.
package webapi;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One area's endpoints on the web API stand-in (see {@link WebApiServer}).
 */
public interface Endpoints {

    /**
     * The answer to a request for one of this area's endpoints, or null when the request is for
     * another area's.
     */
    MockResponse answer(RecordedRequest request, WebApiServer server);
}
