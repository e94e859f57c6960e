package app.graphql;

import Hj.j_2;

/**
 * Describes an outgoing request: target URL, body to send and its length.
 */
public interface HttpRequestSpec {

	String getUrl();

	void setRequestBody(j_2 requestBody);

	long getContentLength();

}
