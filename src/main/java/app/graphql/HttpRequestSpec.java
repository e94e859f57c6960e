/*
 * Describes an outgoing HTTP request: its URL, body sink and content length.
 */
package app.graphql;

import okio.BufferedSink;

public interface HttpRequestSpec {

	String getUrl();

	void setRequestBody(BufferedSink requestBody);

	long getContentLength();

}
