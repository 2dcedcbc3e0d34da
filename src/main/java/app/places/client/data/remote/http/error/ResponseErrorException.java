/*
 * NetworkException for a 4xx response with an error body; it keeps the HttpException as cause and
 * response, and errorBody is null when the body could not be parsed.
 */
package app.places.client.data.remote.http.error;

import app.places.ErrorResponse;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class ResponseErrorException extends NetworkException {

	public final HttpException response;
	public final ErrorResponse errorBody;

	public ResponseErrorException(final HttpException response,
	                              final ResponseBody errorSource,
	                              final ErrorResponse errorBody) {
		super(response);
		this.response = response;
		this.errorBody = errorBody;
	}
}
