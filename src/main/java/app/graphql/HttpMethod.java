/*
 * The two HTTP methods a GraphQL request can be sent with.
 */
package app.graphql;

public enum HttpMethod {
	Get,
	Post
}
