/*
 * Adds a JSON media type value to request headers: Accept when the request has none, and also
 * Content-Type for PUT, POST or PATCH requests whose body has no type of its own. Headers the
 * request already carries are kept, and the request is copied only when something is added.
 */
package app.fluidtank.sync;

import java.io.IOException;

import s.c0;
import s.n0.h.f_2;

public final class JsonHeaderInterceptor implements s.w_2 {
    public static final s.x JSON_TYPE = s.x.a("application/json; charset=UTF-8");
    public final s.x mediaType;

    public JsonHeaderInterceptor() {
        mediaType = JSON_TYPE;
    }

    @Override
    public s.g0 a(s.w_2.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        String methodName = realChain.e_4.b;
        boolean isAccept = false;
        boolean shouldHaveBody = true;
        // The cases fall through. A PUT, POST or PATCH with no body, or with a typed body, runs on
        // into the GET and DELETE branch and then default, so it gets only Accept. Any other
        // method, such as HEAD, gets neither header.
        switch (methodName) {
            case "PUT":
            case "POST":
            case "PATCH":
                {
                    // only a body without its own content type gets the JSON one
                    s.f0 body = realChain.e_4.d;
                    if (body != null && body.b() == null) {
                        isAccept = true;
                        break;
                    }
                }
            case "GET":
            case "DELETE":
                isAccept = true;
            default:
                shouldHaveBody = false;
                break;
        }
        c0.a_2 builder = null;
        if (isAccept) {
            c0 request = realChain.e_4;
            String value = this.mediaType.c;
            if (request.c.c("Accept") == null) {
                builder = new c0.a_2(request);
                builder.b("Accept", value);
            }
        }
        if (shouldHaveBody) {
            c0 request = realChain.e_4;
            String value = this.mediaType.c;
            if (request.c.c("Content-Type") == null) {
                if (builder == null) {
                    builder = new c0.a_2(request);
                }
                builder.b("Content-Type", value);
            }
        }
        // When no header was added, the chain's own request is passed on unchanged.
        return realChain.a(builder != null ? builder.a() : realChain.e_4);
    }
}
