package com.branelor.rooms.classinfo.ui

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.teachers.ClassInfoStarter
import app.teachers.ClassInfoViewModel
import app.teachers.TeacherAdapter
import app.ui.controls.NavigationViewModel
import classinfobinding.FragmentClassInfoBinding
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The class info of the selected class (the rooms section CLASS_INFO): the title (a guardian's
 * ward before the class), the class card (name, code), its teachers, and the translation
 * attribution while the app's language is not English.
 */
@AndroidEntryPoint
class ClassInfoFragment : Hilt_ClassInfoFragment<FragmentClassInfoBinding>() {

    lateinit var adapter: TeacherAdapter

    @get:JvmName("getClassInfoViewModel")
    val viewModel: ClassInfoViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_class_info

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun initAdapter() {
        adapter = TeacherAdapter(viewModel)
    }

    override fun setupViews() {
        binding.rvTeachers.adapter = adapter
        viewModel.wardState.asLiveData().observe(viewLifecycleOwner) { binding.toolbar.title = it }
        viewModel.stateFlow.asLiveData().observe(viewLifecycleOwner) { binding.tvClassCode.text = it.data.code }
        viewModel.nameValue.observe(viewLifecycleOwner) { binding.tvClassName.text = it }
        viewModel.loadingValue.observe(viewLifecycleOwner) { binding.progress.visibility = if (it) View.VISIBLE else View.GONE }
        // The teachers (app.attachments.ui.DispatchingCallback's kind 15, an R8-merged group out of
        // the build).
        viewModel.statusValue.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewLifecycleOwner.lifecycleScope.launch { ClassInfoStarter(this@ClassInfoFragment) }
    }
}
