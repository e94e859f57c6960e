/*
 * Supplies the SQL text and parameter binding for five statements, picked by the variant number:
 * one full-row UPDATE of the WorkSpec table and four deletes of a single row by id. f returns the
 * statement string for the variant, and t writes an entity's values into the prepared statement
 * h_2. For each variant, the placeholder order in f must match the index order used in t. The
 * database and the fixed 0 are passed straight to the l_2 superclass.
 */
package app.bindingadapters

import B3.j_2
import K3.q_2
import chat.ThreadEntity
import com.bumptech.glide.d_2
import e3.G_2
import e3.l_2
import entities.DeviceEntity
import entities.NotificationGroupEntity
import entities.SchoolEntity
import m3.h_2

class EntityUpdateDeleteAdapter(
    @JvmField val owner: Any,
    database: G_2,
    @JvmField val variant: Int,
) : l_2(database, 0) {

    /**
     * Any variant other than 0 to 3, including a negative one, falls through to the schools
     * delete.
     */
    override fun f(): String {
        return when (variant) {
            // The 27 SET columns plus the WHERE id make 28 placeholders, numbered 1 to 28 in the
            // order written; t binds them in that same order, so adding or moving a column means
            // changing both methods.
            0 -> "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?"
            1 -> "DELETE FROM `MessageEntity` WHERE `id` = ?"
            2 -> "DELETE FROM `device` WHERE `id` = ?"
            3 -> "DELETE FROM `NotificationGroupEntity` WHERE `id` = ?"
            else -> "DELETE FROM `schools` WHERE `id` = ?"
        }
    }

    /**
     * Each branch casts the entity to the type for its variant, so a mismatched entity throws
     * ClassCastException before anything is bound.
     */
    override fun t(statement: h_2, entity: Any) {
        when (variant) {
            0 -> {
                val workSpec = entity as q_2
                val id = workSpec.a
                // For nullable columns, a null value gets the n0 call with only the index, in
                // place of the value-taking call.
                if (id == null) {
                    statement.n0(1)
                } else {
                    statement.q(1, id)
                }
                statement.J(2, d_2.K(workSpec.b).toLong())
                val workerClassName = workSpec.c
                if (workerClassName == null) {
                    statement.n0(3)
                } else {
                    statement.q(3, workerClassName)
                }
                val inputMergerClassName = workSpec.d
                if (inputMergerClassName == null) {
                    statement.n0(4)
                } else {
                    statement.q(4, inputMergerClassName)
                }
                // Input and output pass through j_2.c first, and only a non-null result is bound
                // with W, whose arguments put the value before the index.
                val input = j_2.c(workSpec.e)
                if (input == null) {
                    statement.n0(5)
                } else {
                    statement.W(input, 5)
                }
                val output = j_2.c(workSpec.f)
                if (output == null) {
                    statement.n0(6)
                } else {
                    statement.W(output, 6)
                }
                statement.J(7, workSpec.g)
                statement.J(8, workSpec.h)
                statement.J(9, workSpec.i)
                statement.J(10, workSpec.k.toLong())
                // Ordinals are mapped explicitly: ordinal 0 stores 0 and ordinal 1 stores 1, while
                // any further constant throws NoWhenBranchMatchedException rather than storing an
                // unmapped number.
                val backoffPolicy = when (workSpec.l.ordinal) {
                    0 -> 0L
                    1 -> 1L
                    else -> throw NoWhenBranchMatchedException()
                }
                statement.J(11, backoffPolicy)
                statement.J(12, workSpec.m)
                statement.J(13, workSpec.n)
                statement.J(14, workSpec.o)
                statement.J(15, workSpec.p)
                statement.J(16, if (workSpec.q) 1L else 0L)
                val outOfQuotaPolicy = when (workSpec.r.ordinal) {
                    0 -> 0L
                    1 -> 1L
                    else -> throw NoWhenBranchMatchedException()
                }
                statement.J(17, outOfQuotaPolicy)
                statement.J(18, workSpec.s.toLong())
                statement.J(19, workSpec.t.toLong())
                val constraints = workSpec.j
                // Slots 20 to 27 come from the constraints object; when it is null, all eight get
                // the n0 call, so every placeholder is still set.
                if (constraints != null) {
                    statement.J(20, d_2.E(constraints.a).toLong())
                    statement.J(21, if (constraints.b) 1L else 0L)
                    statement.J(22, if (constraints.c) 1L else 0L)
                    statement.J(23, if (constraints.d) 1L else 0L)
                    statement.J(24, if (constraints.e) 1L else 0L)
                    statement.J(25, constraints.f)
                    statement.J(26, constraints.g)
                    val contentUriTriggers = d_2.J(constraints.h)
                    if (contentUriTriggers == null) {
                        statement.n0(27)
                    } else {
                        statement.W(contentUriTriggers, 27)
                    }
                } else {
                    statement.n0(20)
                    statement.n0(21)
                    statement.n0(22)
                    statement.n0(23)
                    statement.n0(24)
                    statement.n0(25)
                    statement.n0(26)
                    statement.n0(27)
                }
                // The WHERE slot reuses field a, the same value written to slot 1.
                val whereId = workSpec.a
                if (whereId == null) {
                    statement.n0(28)
                } else {
                    statement.q(28, whereId)
                }
            }
            // Each delete variant binds only the entity's id, widened to Long, into its single
            // placeholder.
            1 -> {
                statement.J(1, (entity as ThreadEntity).id.toLong())
            }
            2 -> {
                statement.J(1, (entity as DeviceEntity).id.toLong())
            }
            3 -> {
                statement.J(1, (entity as NotificationGroupEntity).id.toLong())
            }
            else -> {
                statement.J(1, (entity as SchoolEntity).id.toLong())
            }
        }
    }
}
