/*
 * Semantics configuration lambda picked by types: case 0 sets an accessibility value and an action
 * whose handler throws; other cases cast the node to StateNode and return true.
 */
package app.compose.lambda

import app.semantics.AccessibilityAction
import app.semantics.AccessibilityActions
import app.semantics.AccessibilityConfig
import app.semantics.AccessibilityKeys
import app.semantics.AccessibilitySettings
import app.semantics.AccessibilityValue

class ConfigureSettingsLambda(val types: Int) : (Any?) -> Any? {
    override operator fun invoke(nodes: Any?): Any? = when (types) {
        0 -> {
            // The same nodes object is cast to both AccessibilitySettings and AccessibilityConfig,
            // so it must implement both.
            AccessibilityKeys.valueKey.setValue(nodes as AccessibilitySettings, AccessibilityValue())
            (nodes as AccessibilityConfig).set(
                AccessibilityActions.actionKey,
                AccessibilityAction(null, UnreachableLambda(0)))
            Unit
        }
        else -> {
            (nodes as StateNode).javaClass
            true
        }
    }
}
