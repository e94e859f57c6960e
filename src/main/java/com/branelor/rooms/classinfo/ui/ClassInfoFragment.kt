package com.branelor.rooms.classinfo.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.teachers.ClassInfoStarter
import app.teachers.ClassInfoViewModel
import app.teachers.TeacherAdapter
import app.ui.controls.NavigationViewModel
import app.ui.web.WebDataBindingBase
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The class info of the selected class (the rooms section CLASS_INFO), bound by
 * app.ui.web.ArticleWebBinding: the class's name (a web view), its teachers, and the translation
 * attribution while the app's language is not English; the title (a guardian's ward before the
 * class) goes to the binding's title view.
 */
@AndroidEntryPoint
class ClassInfoFragment : Hilt_ClassInfoFragment<WebDataBindingBase>() {

    lateinit var adapter: TeacherAdapter

    @get:JvmName("getClassInfoViewModel")
    val viewModel: ClassInfoViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_class_info

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun initAdapter() {
        adapter = TeacherAdapter(viewModel)
    }

    override fun setupViews() {
        binding.viewModel = viewModel
        binding.rvTeachers.adapter = adapter
        viewModel.wardState.asLiveData().observe(viewLifecycleOwner) { binding.textView.text = it }
        // The teachers (app.attachments.ui.DispatchingCallback's kind 15, an R8-merged group out of
        // the build).
        viewModel.statusValue.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewLifecycleOwner.lifecycleScope.launch { ClassInfoStarter(this@ClassInfoFragment) }
    }
}
