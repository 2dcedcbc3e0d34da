// Stand-in for the app's servers, the sign-in provider and the web API (sensor sharing, radar), which can't be had
// here: one small HTTPS server on this machine (OkHttp's mockwebserver) that keeps what it is sent in memory and
// answers from it. This file is its shared dispatcher; each area's endpoints are a class of their own.
package webapi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the app's servers, which can't be had here: the sign-in provider and the web API
 * (sensor sharing, radar). One small HTTPS server on this machine (OkHttp's MockWebServer) that
 * keeps what it is sent in memory ({@link Accounts} and each area's own state) and answers from
 * it. Each area's endpoints live in their own {@link Endpoints} class; the dispatcher asks them in
 * the order they were added.
 *
 * <p>The app's server addresses are its settings (string resources); this machine is pointed at
 * this server as at a proxy: requests for the hosts it serves go here, and its certificate is
 * issued by a test authority that this JVM trusts. {@link #prepareMachine()} must run before the
 * app makes its HTTP clients (a test's {@code @BeforeClass}).
 */
public final class WebApiServer extends Dispatcher {

    private static HeldCertificate authority;
    private static Routes routes;

    /** The signed-in users and their tokens, shared by all endpoints. */
    public final Accounts accounts = new Accounts();
    /** The endpoints, asked in turn; add an area's class to serve its endpoints. */
    public final List<Endpoints> endpoints = new CopyOnWriteArrayList<>();
    /** Every request this server answered, in order. */
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    private final MockWebServer server = new MockWebServer();
    /** Cleared while the served hosts are off the network: connections already open are dropped. */
    private volatile boolean reachable = true;
    private final Set<String> hosts;

    private WebApiServer(Set<String> hosts) {
        this.hosts = hosts;
    }

    /**
     * Makes this JVM trust the test authority and route the served hosts to the running server.
     * Harmless when called again.
     */
    public static synchronized void prepareMachine() throws IOException, GeneralSecurityException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        if (authority == null) {
            authority = new HeldCertificate.Builder().certificateAuthority(0).commonName("Web API stand-in").build();
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("web-api-stand-in", authority.certificate());
            File file = File.createTempFile("web-api-stand-in", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                trust.store(out, "stand-in".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(authority.certificate()).build().sslSocketFactory());
        if (!(ProxySelector.getDefault() instanceof Routes)) {
            routes = new Routes(ProxySelector.getDefault());
            ProxySelector.setDefault(routes);
        }
    }

    /**
     * Starts a server for these host names (those of the app's server addresses) on this machine.
     */
    public static WebApiServer start(String... hostNames) throws IOException, GeneralSecurityException {
        prepareMachine();
        WebApiServer webApi = new WebApiServer(new HashSet<>(Arrays.asList(hostNames)));
        HeldCertificate.Builder certificate = new HeldCertificate.Builder().signedBy(authority);
        for (String host : hostNames) {
            certificate.addSubjectAlternativeName(host);
        }
        HandshakeCertificates server = new HandshakeCertificates.Builder()
                .heldCertificate(certificate.build(), authority.certificate()).build();
        webApi.server.useHttps(server.sslSocketFactory(), true);
        webApi.server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        webApi.server.setDispatcher(webApi);
        webApi.server.start(InetAddress.getByName("localhost"), 0);
        routes.target = new InetSocketAddress("localhost", webApi.server.getPort());
        routes.hosts = webApi.hosts;
        return webApi;
    }

    /**
     * Takes the served hosts off this machine's network (their connections are refused, as when the
     * network is gone) or puts them back.
     */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
        routes.target = new InetSocketAddress("localhost", reachable ? server.getPort() : 1);
    }

    public void stop() throws IOException {
        if (routes.target != null && routes.target.getPort() == server.getPort()) {
            routes.target = null;
        }
        server.shutdown();
    }

    /**
     * The browser's part: opens the page at this address and returns where it redirects to (the
     * sign-in provider's pages answer with a redirect), or null.
     */
    public String browse(String url) throws IOException {
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        try (Response response = browser.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.header("Location");
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (!reachable) {
            return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        }
        if ("CONNECT".equals(request.getMethod())) {
            // the tunnel that a client opens to a host through this machine's proxy setting
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }
        requests.add(request);
        try {
            for (Endpoints area : endpoints) {
                MockResponse response = area.answer(request, this);
                if (response != null) {
                    return response;
                }
            }
            // no such endpoint (yet); like the real server, an unknown or ended token is refused first
            boolean refused = request.getHeader("Authorization") != null && accounts.userOf(request) == null;
            return new MockResponse().setResponseCode(refused ? 401 : 404);
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public MockResponse peek() {
        // every connection starts with a tunnel (see dispatch)
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    /** This machine's proxy setting: the served hosts go to the running server. */
    private static final class Routes extends ProxySelector {
        final ProxySelector previous;
        volatile InetSocketAddress target;
        volatile Set<String> hosts = Collections.emptySet();

        Routes(ProxySelector previous) {
            this.previous = previous;
        }

        @Override
        public List<Proxy> select(URI uri) {
            InetSocketAddress to = target;
            if (to != null && hosts.contains(uri.getHost())) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, to));
            }
            return previous != null ? previous.select(uri) : new ArrayList<>(Collections.singletonList(Proxy.NO_PROXY));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }
}
