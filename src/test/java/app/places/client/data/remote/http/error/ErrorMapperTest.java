/*
 * Checks how the mapper turns a failure from a Retrofit call into one of its network exception
 * types. A 4xx response whose JSON body Moshi can read keeps that body, and an unreadable 4xx body
 * still gives a response error, with a null body. A 5xx response becomes a status failure that
 * wraps the original exception, and IO and other throwables each map to their own type.
 */
package app.places.client.data.remote.http.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ErrorMapperTest {

	/**
	 * The mapper gets a Retrofit instance with a Moshi converter so it can turn an error body into
	 * an object; the builder requires a base URL, but no request is sent.
	 */
	private final ErrorMapper mapper = new ErrorMapper(new Retrofit.Builder()
			.baseUrl("http://localhost/")
			.addConverterFactory(MoshiConverterFactory.create())
			.build());

	/**
	 * Wraps an error Response carrying the given JSON text in an HttpException, so each test
	 * chooses the status code and body that the mapper sees.
	 */
	private static HttpException http(int code, String body) {
		return new HttpException(Response.error(code, ResponseBody.create(MediaType.get("application/json"), body)));
	}

	@Test
	public void clientErrorBodyIsParsed() {
		NetworkException mapped = mapper.apply(http(422, "{\"message\":\"bad\",\"status\":422,\"error_messages\":{\"title\":\"required\"}}"));

		assertTrue(mapped instanceof ResponseErrorException);
		assertEquals("required", ((ResponseErrorException) mapped).errorBody.getErrorMessages().get("title"));
	}

	@Test
	public void unreadableClientErrorBodyKeepsTheFailureWithoutBody() {
		NetworkException mapped = mapper.apply(http(400, "not json"));

		assertTrue(mapped instanceof ResponseErrorException);
		assertNull(((ResponseErrorException) mapped).errorBody);
	}

	@Test
	public void serverErrorIsAStatusFailure() {
		HttpException error = http(500, "{}");

		NetworkException mapped = mapper.apply(error);

		assertTrue(mapped instanceof HttpStatusException);
		assertSame(error, mapped.getCause());
	}

	@Test
	public void ioAndOtherFailuresAreTold() {
		assertTrue(mapper.apply(new IOException("down")) instanceof NetworkIoException);
		assertTrue(mapper.apply(new IllegalStateException()) instanceof UnexpectedException);
	}
}
