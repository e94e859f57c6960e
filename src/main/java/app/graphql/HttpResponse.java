/*
 * Holds a received HTTP response: status code, header list and a body source still to be read.
 */
package app.graphql;

import okio.BufferedSource;

import java.util.ArrayList;
import java.util.List;

public final class HttpResponse {
	public final int statusCode;
	public final BufferedSource body;
	public final List headers;

	public HttpResponse(int statusCode, ArrayList headers, BufferedSource body) {
		this.statusCode = statusCode;
		this.headers = headers;
		this.body = body;
	}
}
