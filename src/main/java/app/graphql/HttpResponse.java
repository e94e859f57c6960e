package app.graphql;

import Hj.k_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds status, headers and body exactly as passed; the header list is not copied.
 */
public final class HttpResponse {
	public final int statusCode;
	public final k_2 body;
	public final List headers;

	public HttpResponse(int statusCode, ArrayList headers, k_2 body) {
		this.statusCode = statusCode;
		this.headers = headers;
		this.body = body;
	}
}
