/*
 * Handles several FormsFragment callbacks through one function object, and the branch number given
 * at construction decides what invoke does with its argument. Branch 0 hides the current submit
 * button and shows loading. Branch 1 turns the status button into an animated loading indicator.
 * Branch 2 applies a selected dining tab to the forms header and view model. Any other branch
 * rebuilds the whole form from a FormModel: it clears the container, has ViewActionListener add
 * titles, inputs and constraints field by field, then appends a new submit button and stores it in
 * fragment.bSubmit, so branch 0 later hides that button.
 */
package forms

import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.branelor.media.forms.ui.FormsFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import formdata.FormModel
import formviews.FormOptionView
import navigation.DiningState
import navigation.DiningTab
import result.LoadingState
import toggles.ToggleClickListener

/**
 * The branch is fixed when the object is built, so each kind of callback needs its own instance.
 * invoke receives Any, and each branch either checks or casts it to the type it expects.
 */
class FormActions(
    val fragment: FormsFragment,
    val branch: Int
) : Function1<Any, Unit> {

    override operator fun invoke(obj: Any) {
        when (branch) {
            0 -> {
                // INVISIBLE keeps the button's layout space while the loading indicator shows,
                // where GONE would remove it.
                fragment.bSubmit.visibility = View.INVISIBLE
                fragment.showLoading(true)
            }

            1 -> {
                // Only a loading state restyles the status button; any other object passed to this
                // branch is ignored.
                if (obj is LoadingState<*>) {
                    fragment.binding.mbFormsStatus.apply {
                        text = fragment.resources.getString(2132018093)
                        // FormsStatusObserver uses this same color resource as the start of its
                        // color animation, so that animation begins from the tint set here.
                        backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), 2131099713)
                        icon = ResourcesCompat.getDrawable(fragment.resources, 2131230872, null)

                        // The cast relies on the icon resource inflating to an
                        // AnimatedVectorDrawable.
                        val animatedDrawable = icon as AnimatedVectorDrawable
                        // The callback is registered before start, so it is already in place for
                        // the animation's first events.
                        animatedDrawable.registerAnimationCallback(LoadCroppedPhotoCoroutine(fragment, animatedDrawable))
                        animatedDrawable.start()
                    }
                }
            }

            2 -> {
                // The cast runs before the tab check, so this branch needs a DiningState even when
                // the tab is not FORMS.
                val tab = obj as DiningState
                if (tab.tab == DiningTab.FORMS) {
                    fragment.binding.apply {
                        ablForms.setExpanded(true)
                        tvFormsTitle.text = tab.name
                        fragment.formsViewModel.formUrl.value = tab.url
                    }
                }
            }

            else -> {
                // Everything below rebuilds the form from scratch. The removal needs at least two
                // children in the container. With seven children, for example, it removes indices
                // 2 through 6 and leaves only the two kept views.
                val scroller = obj as FormModel
                // drop the views of a previously shown form, keeping the first two children
                fragment.binding.clFormsFragmentContainer.removeViews(
                    2,
                    fragment.binding.clFormsFragmentContainer.childCount - 2
                )
                // A new builder is made for each rebuild. It carries the shared ConstraintSet, the
                // spacing values and the optionViews list that the fields below register into.
                val builder = ViewActionListener(
                    fragment.requireContext(),
                    fragment.binding.clFormsFragmentContainer,
                    scroller.formId
                )
                // The submit listener is created before any field exists, but it holds the same
                // builder, so it can reach whatever the loop below registers there.
                val action = SubmitFormClickListener(fragment, builder, scroller)
                val parent = builder.container
                for (model in scroller.fields) {
                    val type = model.type
                    val spacing = builder.spacing
                    val fieldName = model.name
                    // Fields are dispatched on the ordinal of their type enum. An ordinal not
                    // listed below adds nothing to the form.
                    when (type.ordinal) {
                        // These ordinals share the plain layout: a title followed by one input
                        // field.
                        0, 5, 6, 8 -> {
                            builder.addTitle(model, true, true)
                            builder.addInputField(model, true)
                        }

                        4 -> {
                            builder.addTitle(model, true, true)
                            val group = RadioGroup(builder.context).apply {
                                // Each new view takes the container's current child count as its
                                // id before it is added, so its id equals its index at insertion.
                                // After the clear, the first new view gets id 2.
                                id = parent.childCount
                                orientation = RadioGroup.VERTICAL
                                // In ConstraintLayout params a width of 0 means match constraints,
                                // so the group's width comes from the constraints the builder
                                // adds; the height wraps its content.
                                layoutParams = ConstraintLayout.LayoutParams(0, -2)
                                // This case always offers exactly two fixed radio buttons and does
                                // not read model.options.
                                addView(builder.createRadioButton(resources.getString(2132018266)))
                                addView(builder.createRadioButton(resources.getString(2132017896)))
                            }
                            parent.addView(group)
                            builder.constrainBelowLast(group.id, 0)
                            // The group is stored in optionViews under the field's name, which
                            // keeps it reachable by that name after the loop.
                            builder.optionViews.add(FormOptionView(fieldName, group))
                        }

                        // Builds a single-choice dropdown: a header row with text and an arrow, a
                        // hidden radio group below it, and a divider under the group.
                        3 -> {
                            val linearLayout = builder.addTitle(model, true, true)
                            // addDropdownHeader returns two elements: index 0 is the header
                            // TextView and index 1 the arrow ImageView. The casts below rely on
                            // that order.
                            val pair = builder.addDropdownHeader(model, linearLayout.id)
                            val listTV = pair[0] as TextView
                            val arrowIV = pair[1] as ImageView

                            // Only the top padding is set, to the builder's spacing; start, end
                            // and bottom become 0.
                            listTV.setPadding(0, spacing, 0, 0)

                            val choiceGroup = RadioGroup(builder.context).apply {
                                id = parent.childCount
                                orientation = RadioGroup.VERTICAL
                                // hide by default
                                visibility = View.GONE
                                layoutParams = ConstraintLayout.LayoutParams(0, -2)
                            }

                            // The group is added before constrainBelow so that the constraints
                            // attach to a child that already exists.
                            parent.addView(choiceGroup)
                            builder.constrainBelow(choiceGroup.id, 0, listTV.id)

                            // The divider spans the full width, is 2 pixels high, and sits spacing
                            // below the choice group.
                            val dividerView = View(builder.context).apply {
                                id = parent.childCount
                                layoutParams = ConstraintLayout.LayoutParams(-1, 2)
                                setBackgroundColor(resources.getColor(2131100413, null))
                            }

                            parent.addView(dividerView)
                            builder.constrainBelow(dividerView.id, spacing, choiceGroup.id)

                            val choices = model.options
                            for (choiceObj in choices) {
                                // Options with empty labels are skipped, so the group can hold
                                // fewer buttons than model.options has entries.
                                if (choiceObj.label.isNotEmpty()) {
                                    choiceGroup.addView(builder.createRadioButton(choiceObj.label))
                                }
                            }

                            // One toggle instance serves the header row, the arrow and the text,
                            // so tapping any of them acts on the same divider and choice group.
                            val categoryToggle = ToggleClickListener(builder, dividerView, listTV, choiceGroup, arrowIV, 1)
                            linearLayout.setOnClickListener(categoryToggle)
                            arrowIV.setOnClickListener(categoryToggle)
                            listTV.setOnClickListener(categoryToggle)

                            builder.optionViews.add(FormOptionView(fieldName, choiceGroup))
                            // The check listener gets the same header text, arrow and divider as
                            // the toggle, as well as the model.
                            val checkActions = GroupCheckListener(choiceGroup, builder, listTV, model, dividerView, arrowIV)
                            choiceGroup.setOnCheckedChangeListener(checkActions)
                        }

                        // Builds a multi-choice dropdown: the same kind of header, followed by a
                        // hidden vertical list of checkboxes.
                        7 -> {
                            val container = builder.addTitle(model, true, true)
                            val header = builder.addDropdownHeader(model, container.id)

                            val headerText = header[0] as TextView
                            val icon = header[1] as ImageView

                            // Only the top padding changes here; the start, end and bottom padding
                            // keep their values, unlike the single-choice case, which zeroes them.
                            headerText.setPadding(headerText.paddingStart, spacing, headerText.paddingEnd, headerText.paddingBottom)

                            val optionsLayout = LinearLayout(builder.context).apply {
                                id = parent.childCount
                                visibility = View.GONE
                                orientation = LinearLayout.VERTICAL
                                layoutParams = LinearLayout.LayoutParams(-1, -2)
                            }

                            parent.addView(optionsLayout)
                            builder.constrainBelow(optionsLayout.id, spacing, headerText.id)

                            // A new list is made for each field and handed to every ChoiceCallback
                            // created for that field's checkboxes.
                            val checkedOptions = mutableListOf<CheckItemState>()

                            for (choice in model.options) {
                                if (choice.label.isNotEmpty()) {
                                    val checkListener = ChoiceCallback(checkedOptions, builder, headerText, model)
                                    val checkBoxView = MaterialCheckBox(builder.context, null, 2130968780).apply {
                                        text = choice.label
                                        layoutParams = ConstraintLayout.LayoutParams(-1, -2).apply {
                                            setMargins(0, 0, 0, builder.smallSpacing)
                                        }
                                        // Each checkbox gets its own OptionCheckListener, which
                                        // pairs the field's shared callback with that checkbox's
                                        // option.
                                        setOnCheckedChangeListener(OptionCheckListener(0, checkListener, choice))
                                    }
                                    optionsLayout.addView(checkBoxView)
                                }
                            }

                            // This toggle only gets the options layout and the icon, because this
                            // case has no divider.
                            val categoryToggle = OptionsToggleClickListener(builder, optionsLayout, icon)
                            headerText.setOnClickListener(categoryToggle)
                            container.setOnClickListener(categoryToggle)
                            icon.setOnClickListener(categoryToggle)

                            // The header TextView is registered for this field, not the options
                            // layout.
                            builder.optionViews.add(FormOptionView(fieldName, headerText))
                        }

                        // Builds two columns: a description and a fixed label side by side, with a
                        // start-date field under the description and an end-date field under the
                        // label.
                        2 -> {
                            val descTV = builder.addTitle(model, true, false)
                            descTV.maxLines = 2

                            val descValue = descTV.text
                            if (descValue.isEmpty()) {
                                // fall back to a default label
                                descTV.text = descTV.resources.getString(2132017387)
                            }

                            // apply constraints
                            builder.constraintSet.let {
                                // Each constraint block clones the container's current layout
                                // first. This keeps the constraints already applied and includes
                                // the view just added before the new connections are applied.
                                it.clone(parent)
                                // Side 3 is top and 4 is bottom. The description's top is tied to
                                // the bottom of the view before it, with large spacing; childCount
                                // - 2 names that view because the description is now the last
                                // child.
                                it.connect(descTV.id, 3, parent.getChildAt(parent.childCount - 2).id, 4, builder.largeSpacing)
                                // Its left side (1) is pinned to the parent (0).
                                it.connect(descTV.id, 1, 0, 1)
                                it.applyTo(parent)
                            }

                            val counterES = IntArray(2)
                            // A second title is built from the same model, and its text is then
                            // replaced by a fixed string.
                            val counterTV = builder.addTitle(model, true, false)
                            counterTV.text = counterTV.resources.getString(2132018191)

                            builder.constraintSet.let {
                                it.clone(parent)
                                // The label aligns its top with the description's top, sits to the
                                // description's right and ends at the parent's right.
                                it.connect(counterTV.id, 3, descTV.id, 3)
                                it.connect(counterTV.id, 1, descTV.id, 2)
                                it.connect(counterTV.id, 2, 0, 2)
                                // These two ids form a spread horizontal chain between the
                                // parent's left and right edges, so the two columns share the
                                // width.
                                counterES[0] = descTV.id
                                counterES[1] = counterTV.id
                                // chain elements
                                it.createHorizontalChain(0, 1, 0, 2, counterES, null, 0)
                                it.applyTo(parent)
                            }

                            // The date fields are not focusable, so a tap reaches only
                            // DateClickListener, which receives 0 here and 1 for the end field.
                            val startDateET = builder.addInputField(model, false)
                            startDateET.hint = startDateET.resources.getString(2132017624)
                            // prevent popup keyboard
                            startDateET.isFocusable = false
                            startDateET.setOnClickListener(DateClickListener(startDateET, builder, 0))

                            builder.constraintSet.let {
                                it.clone(parent)
                                // The start field sits spacing below the description and takes its
                                // start (6) and end (7) edges, so it spans the first column.
                                it.connect(startDateET.id, 3, descTV.id, 4, builder.spacing)
                                it.connect(startDateET.id, 6, descTV.id, 6)
                                it.connect(startDateET.id, 7, descTV.id, 7)
                                it.applyTo(parent)
                            }

                            val endDateET = builder.addInputField(model, false)
                            endDateET.hint = endDateET.resources.getString(2132017629)
                            // prevent popup keyboard
                            endDateET.isFocusable = false
                            endDateET.setOnClickListener(DateClickListener(endDateET, builder, 1))

                            builder.constraintSet.let {
                                it.clone(parent)
                                // The end field aligns its top with the start field and spans the
                                // label's column, whose id it reads back from counterES.
                                it.connect(endDateET.id, 3, startDateET.id, 3)
                                it.connect(endDateET.id, 6, counterES[1], 6)
                                it.connect(endDateET.id, 7, counterES[1], 7)
                                it.applyTo(parent)
                            }
                        }

                        // This type adds only a title, with no input.
                        1 -> {
                            builder.addTitle(model, true, true)
                        }
                    }
                }

                val submitButton = MaterialButton(builder.context).apply {
                    id = parent.childCount
                    text = resources.getString(2132018135)
                    layoutParams = ConstraintLayout.LayoutParams(-2, -2)
                    // The horizontal padding comes from the builder, and the existing vertical
                    // padding is kept.
                    setPadding(
                        builder.buttonPadding,
                        paddingTop,
                        builder.buttonPadding,
                        paddingBottom
                    )
                }

                parent.addView(submitButton)
                // The button is constrained below the last child with large spacing, so it always
                // ends the form.
                builder.constrainBelowLast(submitButton.id, builder.largeSpacing)
                // Replacing fragment.bSubmit means later branch-0 calls hide this button rather
                // than one from an earlier build.
                fragment.bSubmit = submitButton

                // The submit listener is attached last, after every field has registered itself on
                // the builder.
                submitButton.setOnClickListener(action)
            }
        }
    }
}
