/*
 * Keeps the current UserInformation in memory, starting from a default instance, and writes each
 * newly set value through the DataWriter.
 */
package userinfo

import storage.DataWriter
import userdata.UserInformation

class UserInfoStore(private val dataWriter: DataWriter) : UserInfoProvider {

    private var userInfo: UserInformation = UserInformation()

    override fun setUserInfo(userInfo: UserInformation) {
        this.userInfo = userInfo
        this.dataWriter.write(data = userInfo)
    }

    override fun getUserInfo(): UserInformation = userInfo
}
