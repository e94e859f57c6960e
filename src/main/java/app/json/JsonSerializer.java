/*
 * Contract for turning an object into JSON text; a failure surfaces as JSONException.
 */
package app.json;

import org.json.JSONException;

public interface JsonSerializer {

    String toJson(Object obj) throws JSONException;

}
