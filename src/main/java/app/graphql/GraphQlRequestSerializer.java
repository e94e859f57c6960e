package app.graphql;

import h4.i_2;
import h4.t_2;

import l4.e_2;

import m4.a_2;

import java.util.LinkedHashMap;

public final class GraphQlRequestSerializer {

	/**
	 * Writes one JSON object: operationName, variables, query when a document is given, then
	 * persisted-query extensions with version 1 and the operation id as sha256Hash. Returns the
	 * map gathered while writing variables.
	 */
	public static LinkedHashMap serializeRequest(
		e_2 writer,
		t_2 operation,
		i_2 customScalarAdapters,
		boolean sendApqExtensions,
		String documentString
	) {
		writer.f();
		writer.E0("operationName");
		writer.C(operation.name());
		writer.E0("variables");
		a_2 variables = new a_2(writer);
		variables.f();
		operation.c(variables, customScalarAdapters);
		variables.d();
		LinkedHashMap requestVariables = variables.I;
		if (documentString != null) {
			writer.E0("query");
			writer.C(documentString);
		}
		if (sendApqExtensions) {
			writer.E0("extensions");
			writer.f();
			writer.E0("persistedQuery");
			writer.f();
			writer.E0("version").s(1);
			writer.E0("sha256Hash").C(operation.id());
			writer.d();
			writer.d();
		}
		writer.d();
		return requestVariables;
	}
}
