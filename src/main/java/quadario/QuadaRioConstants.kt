/*
 * Holds one i_2 instance, created on first access to the object.
 */
package quadario

import Ye.i_2

object QuadaRioConstants {
    val quadaRioType: i_2 = i_2()
}
