/*
 * Shows a bottom sheet where the user picks a country code from the countries passed in the
 * navigation arguments, and narrows the list as they type. onCreate builds the view model from the
 * arguments' selected country and country list. It also builds an adapter whose row tap records
 * the choice and dismisses the sheet. onCreateView inflates the layout into the binding, and
 * onViewCreated wires the list, the search field and the close button, then starts
 * CountryCodeSelectorCollector. The choice goes back to the opening screen under CHOSEN_COUNTRY in
 * the previous back-stack entry's saved state, so that screen must read that key.
 */
package com.branelor.auth.login.ui

import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope
import app.adapters.diff.CountryCodeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import bindings.AthleticsDataSourceFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import decorations.SpacingItemDecoration
import app.login.CountryCodeSelectorCollector
import app.login.CountryCodeSelectorFragmentArgs
import app.login.CountryCodeSelectorViewModel
import app.login.LocaleLambda
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.ui.controls.ViewUtils
import androidx.core.widget.addTextChangedListener
import com.branelor.auth.login.ui.adapters.CountryCode
import java.util.Locale
import textutil.normalize
import timber.log.Timber

class CountryCodeSelectorFragment : BottomSheetDialogFragment() {

    /**
     * Holds the inflated views only between onCreateView and onDestroyView; it is null outside
     * that window, so every use in onViewCreated goes through safe calls.
     */
    var binding: AthleticsDataSourceFactory? = null

    lateinit var viewModel: CountryCodeSelectorViewModel
    lateinit var adapter: CountryCodeAdapter

    /**
     * The arguments are read when value is first accessed; if the fragment has no arguments at
     * that point, this throws IllegalStateException.
     */
    val viewModelLazy = NavArgsLazy(CountryCodeSelectorFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    internal val localeLambda = LocaleLambda.INSTANCE

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The arguments are read here, so the fragment must be created with them; their country
        // array becomes a list for the view model.
        viewModel = CountryCodeSelectorViewModel(
            viewModelLazy.value.selectedCountry,
            viewModelLazy.value.countries.toList()
        )
        // A tapped row selects its country and closes the sheet.
        adapter = CountryCodeAdapter(
            viewModel,
            this.lifecycleScope
        ) { code ->
            onCountryCodeSelected(code)
            dismiss()
        }
    }

    /**
     * Marks the tapped country as the selected one (its row's radio button follows) and hands it
     * to the screen that opened the picker, through that screen's saved state.
     */
    fun onCountryCodeSelected(code: CountryCode) {
        viewModel.selectedCountryCode.value = code
        // When there is no previous back-stack entry, both safe calls yield null and the choice is
        // not passed back.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(CHOSEN_COUNTRY, code)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the parent; the fragment manager attaches
        // the returned root.
        val view = layoutInflater.inflate(2131558463, group, false)
        // id holds the ID being looked up, so after an early return@run it names the view that was
        // missing.
        var id = 2131362092
        // Each required child view is looked up in turn; the first missing one is reported below.
        run {
            val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131362092) ?: return@run
            id = 2131362219
            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131362219) ?: return@run
            id = 2131362224
            val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362224) ?: return@run
            id = 2131362980
            val inputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, 2131362980) ?: return@run
            id = 2131362982
            val text = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362982) ?: return@run
            // The cast requires the layout's root to be a NestedScrollView; any other root throws
            // ClassCastException.
            val root = view as NestedScrollView
            binding = AthleticsDataSourceFactory(root, button, recycler, layout, inputLayout, text)
            return root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected while the fragment instance itself may
        // still be kept.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.recycler?.adapter = adapter
        binding?.recycler?.addItemDecoration(
            SpacingItemDecoration(
                ViewUtils.dpToPx(8)
            )
        )
        // On each edit, the query is normalized and lowercased in the default locale and matched
        // as a substring against each code and each normalized name. An empty query restores the
        // view model's whole list. For example, a query of "44" keeps a code containing "44" and
        // drops all others.
        binding?.text?.addTextChangedListener(onTextChanged = { s, _, _, _ ->
            val query = s?.normalize().toString().lowercase(Locale.getDefault())
            // Match the query against the code or the normalized country name
            val matches = viewModel.countries.filter { code ->
                code.countryCode.lowercase(Locale.getDefault()).contains(query, false) ||
                    code.name.normalize().lowercase(Locale.getDefault()).contains(query, false)
            }
            val countries = if (query.length > 0) matches else viewModel.countries
            Timber.d("Countries : $countries")
            viewModel._countries.value = countries
        })
        // The close button only dismisses the sheet.
        binding?.button?.setOnClickListener { dismiss() }
        // The collector runs on the fragment's lifecycle scope rather than the view's, so it is
        // not cancelled when only the view is destroyed.
        this.lifecycleScope.launch(block = CountryCodeSelectorCollector(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val CHOSEN_COUNTRY = "chosen_country"
    }
}
