/*
 * A ConstraintLayout that inflates the calendar layout into itself and is its own LifecycleOwner,
 * so the data binding and the view model's LiveData are observed against this view rather than the
 * screen. Its state follows the window: INITIALIZED until the first attach, STARTED on that
 * attach, CREATED on each detach, RESUMED on each later attach, and DESTROYED once the view-tree
 * lifecycle owner found at attach reports ON_DESTROY. setViewModel must be called to put a
 * MonthAdapter on the month pager, observe days and scrollTarget, and fill the seven weekday
 * labels in the order AppConfig gives.
 */
package com.branelor.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import calendar.CalendarViewCallback
import calendar.CalendarViewModel
import calendar.MonthAdapter
import com.branelor.calendar.R
import common.HashCombiner
import config.AppConfig
import databinding.CalendarViewBinding
import observers.LiveDataObserverWrapper

class CalendarView
constructor(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet),
    LifecycleOwner {

    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    internal val binding: CalendarViewBinding
    // Null until setViewModel creates it, and replaced on each later call.
    internal var adapter: MonthAdapter? = null
    // Set by each detach so the next attach goes straight to RESUMED, while the first attach only
    // reaches STARTED; for example attach gives STARTED, detach gives CREATED and reattach gives
    // RESUMED.
    private var resumeOnAttach = false

    // The hosting screen's view lifecycle ends this one, so every observer bound to this view
    // (its own, the binding's and the day cells') is removed when the screen's view is destroyed.
    private val hostObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    // Observers registered with this view follow the registry's state, not the host screen's.
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Once destroyed the view stays so: a later attach neither registers with a host again nor
        // raises the state, and a later detach does not lower it.
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) return
        // With no view-tree lifecycle owner, nothing in this class moves the state to DESTROYED,
        // so observers only pause on detach.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(hostObserver)
        if (resumeOnAttach) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            resumeOnAttach = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    // Dropping to CREATED pauses observers while detached without destroying them, so they resume
    // on reattach; the host's view lifecycle destroys them (hostObserver).
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) return
        resumeOnAttach = true
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this with attachToParent true makes the inflated views direct children of this
        // layout.
        binding = CalendarViewBinding.inflate(inflater, this, true)
        // Binding expressions that read LiveData then follow this view's lifecycle.
        binding.lifecycleOwner = this
        // With both clips off, children may draw outside their bounds and into this layout's
        // padding.
        clipChildren = false
        clipToPadding = false

        binding.monthPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })

        // Until the first attach the state stays here, so LiveData observed in setViewModel
        // delivers nothing before the view is in a window.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    // Assigned only in setViewModel; reading it before then throws.
    private lateinit var viewModel: CalendarViewModel

    // Each call builds a fresh MonthAdapter and adds another pair of observers, and those from an
    // earlier call stay registered with this view.
    fun setViewModel(baseCalendarViewModel: CalendarViewModel) {
        viewModel = baseCalendarViewModel
        binding.viewModel = baseCalendarViewModel
        adapter = MonthAdapter(baseCalendarViewModel)
        binding.monthPager.adapter = adapter
        // Both observers are bound to this view, so updates arrive only while it is at least
        // STARTED, pause while it is detached and are removed once it is DESTROYED.
        viewModel.days.observe(this, LiveDataObserverWrapper(6, CalendarViewCallback(this, 0)))
        viewModel.scrollTarget.observe(this, LiveDataObserverWrapper(6, CalendarViewCallback(this, 1)))
        // Orders the weekday header labels by the configured first day of the week
        when (AppConfig.instance().firstDayOfWeek()) {
            "mon" -> {
                // Monday-first order; a value other than mon, sat or sun sets no label, leaving
                // whatever text the layout supplies.
                HashCombiner.setTextFromResource(binding.root, R.string.monday_short, binding.firstDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.tuesday_short, binding.secondDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.wednesday_short, binding.thirdDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.thursday_short, binding.fourthDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.friday_short, binding.fifthDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.saturday_short, binding.sixthDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.sunday_short, binding.seventhDayLabel)
            }
            "sat" -> {
                // Saturday-first order wraps round the week: Saturday and Sunday, then Monday
                // through Friday.
                HashCombiner.setTextFromResource(binding.root, R.string.saturday_short, binding.firstDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.sunday_short, binding.secondDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.monday_short, binding.thirdDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.tuesday_short, binding.fourthDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.wednesday_short, binding.fifthDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.thursday_short, binding.sixthDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.friday_short, binding.seventhDayLabel)
            }
            "sun" -> {
                // Sunday-first order runs Sunday through Saturday.
                HashCombiner.setTextFromResource(binding.root, R.string.sunday_short, binding.firstDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.monday_short, binding.secondDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.tuesday_short, binding.thirdDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.wednesday_short, binding.fourthDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.thursday_short, binding.fifthDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.friday_short, binding.sixthDayLabel)
                HashCombiner.setTextFromResource(binding.root, R.string.saturday_short, binding.seventhDayLabel)
            }
        }
    }

}
