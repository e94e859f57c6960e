/*
 * Holds a school row's binding plus the adapter whose view models onBindViewHolder reads.
 */
package sytalix.details

import app.ui.base.BaseViewHolder
import com.branelor.media.menu.ui.databinding.MyOrganizationsMenuItemBinding

class SchoolViewHolder(
    val adapter: SchoolListAdapter,
    val binding: MyOrganizationsMenuItemBinding,
) : BaseViewHolder(binding) {}
