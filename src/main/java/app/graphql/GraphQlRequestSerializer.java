/*
 * Writes a GraphQL HTTP request body as one JSON object holding the operation name, its variables,
 * the query text when given and, when requested, the persisted query extension with version 1 and
 * the operation id as its hash. The variables go through a writer that collects file uploads, and
 * those uploads are returned to the caller.
 */
package app.graphql;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.internal.FileUploadAwareJsonWriter;

import java.io.IOException;
import java.util.Map;

public final class GraphQlRequestSerializer {

	public static Map serializeRequest(
		JsonWriter writer,
		Operation operation,
		CustomScalarAdapters customScalarAdapters,
		boolean sendApqExtensions,
		String documentString
	) throws IOException {
		writer.beginObject();
		writer.name("operationName");
		writer.value(operation.name());
		writer.name("variables");
		FileUploadAwareJsonWriter variables = new FileUploadAwareJsonWriter(writer);
		variables.beginObject();
		operation.serializeVariables(variables, customScalarAdapters);
		variables.endObject();
		Map requestVariables = variables.collectedUploads();
		// A null documentString omits the query key altogether.
		if (documentString != null) {
			writer.name("query");
			writer.value(documentString);
		}
		if (sendApqExtensions) {
			writer.name("extensions");
			writer.beginObject();
			writer.name("persistedQuery");
			writer.beginObject();
			writer.name("version").value(1);
			writer.name("sha256Hash").value(operation.id());
			writer.endObject();
			writer.endObject();
		}
		writer.endObject();
		return requestVariables;
	}
}
