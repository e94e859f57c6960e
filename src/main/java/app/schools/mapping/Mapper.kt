/*
 * Converts repository and network models into the UI and list models the screens use, and shows
 * the notification center error dialog. The instance's type picks the branch mapList takes, while
 * the companion functions hold conversions that need no type. Null inputs to the teacher mappers
 * become empty strings or an empty list rather than errors.
 */
package app.schools.mapping

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.classes.model.AttachmentData
import app.notifications.model.SubscriptionItem
import com.branelor.chat.ui.models.ParticipantUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.notification.center.ui.models.MessageUI
import messages.ThreadNameSelector
import com.branelor.app.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.notification.center.ui.NotificationCenterErrorDialog
import com.branelor.rooms.classes.provider.repository.models.ClassDTO
import com.branelor.rooms.classinfo.provider.repository.remote.api.models.TeacherResponseDTO
import ext.orTrue
import groups.GroupDto
import language.Language
import localemodels.ClassIdResult
import staff.StaffMemberModel
import teachers.TeacherDetailModel
import teachers.TeacherModel
import teacherui.TeacherDetailUI
import teacherui.TeacherUI
import util.CollectionUtils

/**
 * type is mutable, so setting it between calls switches what mapList expects.
 */
class Mapper(var type: Int) {

    // only the known type ids are kept, any other one falls back to 0
    constructor(upgradeType: Int, oldVersion: Int) : this(
        when (upgradeType) {
            // 11 is not in this set, so a Mapper built here never takes the group branch of
            // mapList. For example, (11, any) and (5, any) both give type 0, while (7, any) keeps
            // 7.
            1, 3, 7, 8, 9, 10, 13, 14, 15, 16, 18, 19, 20, 21, 23, 24, 25, 28 -> upgradeType
            else -> 0
        }
    )


    /**
     * Returns a fresh list on each call. The cast on the input list is unchecked, so an element of
     * the other model type fails with ClassCastException only when it is mapped. An empty list
     * yields an empty result in either branch.
     */
    fun mapList(list: List<Any>): ArrayList<Any> {
        val target = ArrayList<Any>()
        return when (type) {

            11 -> {
                val ls = list as List<GroupDto>
                ls.mapTo(target) {
                    Mapper.mapSchool(it)
                }
                target
            }
            else -> {
                // Every type other than 11, including 0, maps staff models to StaffMemberUI field
                // by field.
                val ls = list as List<StaffMemberModel>
                ls.mapTo(
                    target,
                    {
                        StaffMemberUI(
                            id = CollectionUtils.parseId(it.id),
                            first = it.firstName,
                            last = it.lastName,
                            email = it.email,
                            avatar = it.avatarUrl,
                            entityType = it.entityType,
                            classCount = it.classCount,
                            createdAt = it.createdAt,
                            updatedAt = it.updatedAt,
                            role = it.role,
                            title = it.title,
                            department = it.department,
                            phoneNumber = it.phoneNumber,
                            link = it.link
                        )
                    }

                )
                target
            }
        }
    }

    /** A supported locale as the language the language step lists: its display name and tag. */
    fun toLanguage(locale: ClassIdResult): Language = Language(locale.name, locale.code)

    /** A class of v1/classes_teachers as the class room's class; a null field becomes an empty string. */
    fun toClass(model: ClassDTO): AttachmentData = AttachmentData(
        id = model.id ?: "",
        code = model.code ?: "",
        name = model.name ?: "",
        domainId = model.domainId ?: "",
        buildingId = model.buildingId ?: "",
        organizationId = model.organizationId ?: ""
    )

    /**
     * A notification center thread (its latest message) as the chat's thread, with the class and the
     * wards it is about for the thread's notification center header.
     */
    fun toThreadUI(message: MessageUI): ThreadUI = ThreadUI(
        id = message.chatThreadId,
        participants = message.threadParticipants.map { ParticipantUI(id = it.id, firstName = it.firstName, lastName = it.lastName) },
        className = message.className,
        wards = message.wards.joinToString(separator = ", ", transform = ThreadNameSelector.WARD_NAME),
    )

    companion object {

        fun showErrorDialog(fragmentManager: FragmentManager) {
            // The dialog is tagged with the class's simple name, so this lookup finds one shown
            // earlier by this function.
            fragmentManager.findFragmentByTag(Mapper::class.java.simpleName).run {
                // The inner expression is null when no fragment has the tag and false when the
                // found one is added. orTrue decides the null case, and a dialog that is already
                // added is not shown again.
                if ((this?.isAdded?.not()).orTrue()) {
                    NotificationCenterErrorDialog().apply {
                        setStyle(
                            DialogFragment.STYLE_NO_TITLE,
                            R.style.MaterialDialogTheme
                        )
                    }.show(fragmentManager, Mapper::class.java.simpleName)
                }
            }


        }

        fun mapSchool(model: GroupDto): SubscriptionItem {
            return SubscriptionItem(
                id = model.id,
                name = model.name,
                active = model.active,
                order = model.order
            )
        }

        // A null DTO yields a TeacherModel whose fields are all empty strings. A null field on a
        // non-null DTO becomes an empty string for that field alone.
        fun mapTeacher(model: TeacherResponseDTO?): TeacherModel {
            return TeacherModel(
                id = model?.id ?: "",
                firstName = model?.firstName ?: "",
                lastName = model?.lastName ?: "",
                email = model?.email ?: "",
                avatarUrl = model?.avatarUrl ?: "",
                entityType = model?.entityType ?: "",
                classCount = model?.classCount ?: "",
                createdAt = model?.createdAt ?: "",
                updatedAt = model?.updatedAt ?: "",
                archivedAt = model?.archivedAt ?: ""
            )
        }

        // Null teachers blank out id, name and avatarUrl, and a null list gives an empty ownedBy.
        // Each teacher keeps only id, names, email and avatarUrl, dropping entityType, classCount
        // and the timestamps.
        fun mapTeacherDetail(
            teachers: TeacherDetailModel?,
            listTeacher: List<TeacherModel>?
        ): TeacherDetailUI {
            return TeacherDetailUI(
                id = teachers?.id ?: "",
                name = teachers?.name ?: "",
                avatarUrl = teachers?.avatarUrl ?: "",
                ownedBy = listTeacher?.map {
                    TeacherUI(
                        id = it.id,
                        firstName = it.firstName,
                        lastName = it.lastName,
                        email = it.email,
                        avatarUrl = it.avatarUrl
                    )
                } ?: emptyList()
            )
        }
    }

}
