/*
 * Gathers app-wide helpers in a companion object: a lazily built component that supplies the
 * AppUpdateManager, a Compose helper that picks a language listener, and parsers that turn Gson
 * JsonObjects into telemetry model objects. The parsers form a tree: parseRumEvent delegates
 * nested objects to the parsers here and to the ChatMapper, EventMapper and UserInfo helpers.
 * Required fields are read with a plain get and optional ones with a safe call, so a missing
 * required field ends in a NullPointerException. Each parser rethrows IllegalStateException,
 * NumberFormatException and NullPointerException as a JsonParseException naming the target type.
 */
package app.telemetry2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.auth.continuation.LoadType
import app.compat.ChatMapper
import app.telemetry2.model.ActionEventAction
import app.telemetry2.model.ActionType
import app.telemetry2.model.CellularInfo
import app.telemetry2.model.ContextInfo
import app.telemetry2.model.DdActionTarget
import app.telemetry2.model.DdMeta
import app.telemetry2.model.DeviceInfo
import app.telemetry2.model.DeviceType
import app.telemetry2.model.DisplayInfo
import app.telemetry2.model.RumEvent
import app.telemetry2.model.UserInfo
import app.ui.render.EmptyLanguageListener
import app.ui.render.LanguageSelectedListener
import app.ui.render.LocalGlobalContext
import app.ui.render.OnLanguageSelectedEvent
import app.mapper.EventMapper
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import app.component.AppComponent
import app.inject.ComponentBuilder
import app.module.ModuleFactory

abstract class EventJsonParser {

    abstract val versionName: String

    abstract val serviceName: String
    abstract suspend fun processEvent(loadType: LoadType): Any

    companion object {
        /**
         * Holds the component once getInstance has built it; getInstance reuses it on every later
         * call.
         */
        var instance: AppComponent? = null

        @Composable
        fun rememberLocalContextState(): OnLanguageSelectedEvent {
            val context = LocalContext.current

            val rememberedAppLocaleListener = LocalGlobalContext.current?.let { htmlBlocks ->
                remember(context, htmlBlocks) {
                    LanguageSelectedListener(
                        context, htmlBlocks
                    )
                }
            } ?: EmptyLanguageListener

            return rememberedAppLocaleListener
        }


        /**
         * Any caller, on any thread, receives a manager from the same component, because the check
         * and the build both happen under the class lock.
         */
        fun getInstance(context: Context): AppUpdateManager {
            // The component is built once; the manager is resolved outside the lock.
            val component = synchronized(EventJsonParser::class.java) {
                if (instance == null) {
                    val builder = ComponentBuilder()
                    // The application context is preferred so that the component, which lives in a
                    // static field, does not hold a shorter-lived context; the passed context is
                    // used only if that is null.
                    builder.moduleFactory = ModuleFactory(context.applicationContext ?: context, 15, 0)
                    instance = builder.build()
                }
                instance!!
            }
            return component.componentProvider.get()
        }
        fun parseActionEvent(jsonObject: JsonObject): ActionEventAction {
            // Gson throws IllegalStateException when an element has the wrong JSON kind, such as
            // asJsonObject on a string, and NumberFormatException for non-numeric text read as a
            // number. Both are wrapped below in a JsonParseException.
            return try {
                jsonObject.run {
                    // The type field is required and must equal some ActionType's jsonName; an
                    // unmatched name makes first throw NoSuchElementException, which none of the
                    // catch clauses wrap.
                    val type = get("type").asString
                    ActionEventAction(
                        type = ActionType.values().first { it.jsonName == type },
                        id = get("id")?.asString,
                        loading_time = get("loading_time")?.asLong,
                        target = get("target")?.asJsonObject?.let { ChatMapper.parseActionTarget(it) },
                        frustration = get("frustration")?.asJsonObject?.let {
                            ChatMapper.parseFrustration(
                                it
                            )
                        },
                        error = get("error")?.asJsonObject?.let { ChatMapper.parseError(it) },
                        crash = get("crash")?.asJsonObject?.let { ChatMapper.parseCrash(it) },
                        long_task = get("long_task")?.asJsonObject?.let { ChatMapper.parseLongTask(it) },
                        resource = get("resource")?.asJsonObject?.let { ChatMapper.parseResource(it) }
                    )
                }
            } catch (ex: IllegalStateException) {
                throw JsonParseException(
                    "Unable to parse json into type ActionEventAction", ex
                )
            } catch (ex: NumberFormatException) {
                throw JsonParseException(
                    "Unable to parse json into type ActionEventAction", ex
                )
            } catch (ex: NullPointerException) {
                throw JsonParseException(
                    "Unable to parse json into type ActionEventAction", ex
                )
            }
        }

        /**
         * Both fields are optional, so an empty object yields a CellularInfo with technology and
         * carrier_name both null.
         */
        fun parseCellular(jsonObject: JsonObject): CellularInfo {
            return try {
                jsonObject.run {
                    CellularInfo(
                        technology = get("technology")?.asString,
                        carrier_name = get("carrier_name")?.asString
                    )
                }
            } catch (ex: IllegalStateException) {
                throw JsonParseException(
                    "Unable to parse json into type Cellular", ex
                )
            } catch (ex: NumberFormatException) {
                throw JsonParseException(
                    "Unable to parse json into type Cellular", ex
                )
            } catch (ex: NullPointerException) {
                throw JsonParseException(
                    "Unable to parse json into type Cellular", ex
                )
            }
        }

        /**
         * Every top-level entry is copied into the custom map, with values kept as raw
         * JsonElements and no type checks; an empty object gives an empty map.
         */
        fun parseContext(jsonObject: JsonObject): ContextInfo {
            return try {
                jsonObject.run {
                    ContextInfo(
                        custom = entrySet().associate {
                            it.key to it.value
                        }
                    )
                }
            } catch (ex: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Context", ex)
            } catch (ex: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Context", ex)
            } catch (ex: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Context", ex)
            }
        }

        /**
         * All three fields are optional; the session and action sub-objects are handed to
         * ChatMapper only when present.
         */
        fun parseDdMeta(jsonObject: JsonObject): DdMeta {
            return try {
                jsonObject.run {
                    DdMeta(
                        session = get("session")?.asJsonObject?.let { ChatMapper.parseDdSession(it) },
                        browser_sdk_version = get("browser_sdk_version")?.asString,
                        action = get("action")?.asJsonObject?.let { ChatMapper.parseDdAction(it) }
                    )
                }
            } catch (ex: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Dd", ex)
            } catch (ex: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Dd", ex)
            } catch (ex: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Dd", ex)
            }
        }

        /**
         * Numbers may arrive as JSON strings: {"selector":"#b","width":"12"} gives width 12 and a
         * null height, while "width":"wide" raises a NumberFormatException that is rethrown as a
         * JsonParseException.
         */
        fun parseDdActionTarget(jsonObject: JsonObject): DdActionTarget {
            return try {
                jsonObject.run {
                    DdActionTarget(
                        selector = get("selector")?.asString,
                        width = get("width")?.asLong,
                        height = get("height")?.asLong
                    )
                }
            } catch (ex: IllegalStateException) {
                throw JsonParseException(
                    "Unable to parse json into type DdActionTarget", ex
                )
            } catch (ex: NumberFormatException) {
                throw JsonParseException(
                    "Unable to parse json into type DdActionTarget", ex
                )
            } catch (ex: NullPointerException) {
                throw JsonParseException(
                    "Unable to parse json into type DdActionTarget", ex
                )
            }
        }

        /**
         * Only type is required and is matched against DeviceType jsonName in the same way as the
         * action type; the four descriptive strings are optional.
         */
        fun parseDevice(jsonObject: JsonObject): DeviceInfo {
            return try {
                jsonObject.run {
                    val type = get("type").asString
                    DeviceInfo(
                        type = DeviceType.values().first { it.jsonName == type },
                        name = get("name")?.asString,
                        model = get("model")?.asString,
                        brand = get("brand")?.asString,
                        architecture = get("architecture")?.asString
                    )
                }
            } catch (ex: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Device", ex)
            } catch (ex: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Device", ex)
            } catch (ex: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Device", ex)
            }
        }

        /**
         * An object with no viewport key produces a DisplayInfo with a null viewport.
         */
        fun parseDisplay(jsonObject: JsonObject): DisplayInfo {
            return try {
                jsonObject.run {
                    DisplayInfo(
                        viewport = get("viewport")?.asJsonObject?.let { EventMapper.parseViewport(it) }
                    )
                }
            } catch (ex: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Display", ex)
            } catch (ex: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Display", ex)
            } catch (ex: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Display", ex)
            }
        }

        /**
         * Builds the top-level event and delegates each nested object to its own parser.
         */
        fun parseRumEvent(jsonObject: JsonObject): RumEvent {
            return try {
                jsonObject.run {
                    // The fields date, application, session, view, _dd and action are required; if
                    // any is absent, get returns null and the following call throws a
                    // NullPointerException, which is reported under the ActionEvent message.
                    RumEvent(
                        date = get("date").asLong,
                        application = ChatMapper.parseApplication(get("application").asJsonObject),
                        service = get("service")?.asString,
                        version = get("version")?.asString,
                        session = ChatMapper.parseSession(get("session").asJsonObject),
                        source = get("source")?.asString?.let { EventMapper.parseSource(it) },
                        view = ChatMapper.parseView(get("view").asJsonObject),
                        usr = get("usr")?.asJsonObject?.let { UserInfo.fromJson(it) },
                        connectivity = get("connectivity")?.asJsonObject?.let { ChatMapper.parseConnectivity(it) },
                        display = get("display")?.asJsonObject?.let { parseDisplay(it) },
                        synthetics = get("synthetics")?.asJsonObject?.let { EventMapper.parseSynthetics(it) },
                        ci_test = get("ci_test")?.asJsonObject?.let { ChatMapper.parseCiTest(it) },
                        os = get("os")?.asJsonObject?.let { EventMapper.parseOs(it) },
                        device = get("device")?.asJsonObject?.let { parseDevice(it) },
                        _dd = parseDdMeta(get("_dd").asJsonObject),
                        context = get("context")?.asJsonObject?.let { parseContext(it) },
                        action = parseActionEvent(get("action").asJsonObject)
                    )
                }
            } catch (ex: IllegalStateException) {
                // A JsonParseException from a nested parser such as parseDdMeta is not one of the
                // caught types, so it passes through with its own message, for example the one
                // naming Dd.
                throw JsonParseException("Unable to parse json into type ActionEvent", ex)
            } catch (ex: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type ActionEvent", ex)
            } catch (ex: NullPointerException) {
                throw JsonParseException("Unable to parse json into type ActionEvent", ex)
            }
        }
    }

}
