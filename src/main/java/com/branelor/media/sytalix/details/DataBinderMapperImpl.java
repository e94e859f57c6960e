/*
 * Resolves a layout resource id and its inflated root view to the binding class for that layout,
 * for the data binding library. A static SparseIntArray turns each of the 24 known resource ids
 * into a small local id. getDataBinder switches on that local id, checks the root view's tag
 * against the one accepted "layout/<name>_0" string and builds the matching binding. getLayoutId
 * looks a tag string up the other way, through LayoutIdLookup.layoutIds. Unknown layouts and tags
 * give null or 0, not an error, while a known layout whose tag is missing or does not match
 * throws.
 */
package com.branelor.media.sytalix.details;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding3.ButtonFormBinding;
import app.ui.binding3.CardCheckBoxBinding;
import app.ui.binding3.CheckBoxBinding;
import app.ui.binding3.ChooserFormBindingImpl;
import app.ui.binding3.CollapsibleHeaderBindingImpl;
import app.ui.binding3.ContainerBinding;
import app.ui.binding3.CounterInputBinding;
import app.ui.binding3.DropdownBinding;
import app.ui.binding3.EditFormBindingImpl;
import app.ui.binding3.EmailLoginBinding;
import app.ui.binding3.ExpandableTextBindingImpl;
import app.ui.binding3.FormFieldBinding;
import app.ui.binding3.ImageActionBinding;
import app.ui.binding3.InputFormBindingImpl;
import app.ui.binding3.ListBinding;
import app.ui.binding3.ListPanelBinding;
import app.ui.binding3.RadioBinding;
import app.ui.binding3.RadioFormBindingImpl;
import app.ui.binding3.RadioGroupBinding;
import app.ui.binding3.SettingsHeaderBinding;
import app.ui.binding3.SliderBinding;
import app.ui.binding3.TextButtonBinding;
import app.ui.binding3.TextFieldBinding;
import app.ui.binding3.TextFieldBinding2;

import com.google.android.material.radiobutton.MaterialRadioButton;

import com.branelor.app.R;

import formdetails.LayoutIdLookup;

import strings.IntMath;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids run densely from 1 to 24 and serve only as switch labels in getDataBinder. 0 is
     * left free because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder
     * reads that as an unknown layout. A new layout needs a new constant here, a put in the static
     * block and a case in the switch.
     */
    private static final int LAYOUT_ESIGNATUREDISCLOSUREAGREEMENTFRAGMENT = 1;
    private static final int LAYOUT_ESIGNATUREEMAILVALIDATION = 2;
    private static final int LAYOUT_FOOTERELEMENTITEM = 3;
    private static final int LAYOUT_FORMEMPTYITEM = 4;
    private static final int LAYOUT_FORMQUESTIONDATEITEM = 5;
    private static final int LAYOUT_FORMQUESTIONDATETIMEITEM = 6;
    private static final int LAYOUT_FORMQUESTIONEMAILITEM = 7;
    private static final int LAYOUT_FORMQUESTIONESIGNATUREITEM = 8;
    private static final int LAYOUT_FORMQUESTIONFILEUPLOAD = 9;
    private static final int LAYOUT_FORMQUESTIONMULTIPLEOPTIONITEM = 10;
    private static final int LAYOUT_FORMQUESTIONMULTIPLESELECTITEM = 11;
    private static final int LAYOUT_FORMQUESTIONPHONEITEM = 12;
    private static final int LAYOUT_FORMQUESTIONSCALEOPTIONITEM = 13;
    private static final int LAYOUT_FORMQUESTIONSINGLEOPTIONITEM = 14;
    private static final int LAYOUT_FORMQUESTIONSINGLESELECTITEM = 15;
    private static final int LAYOUT_FORMQUESTIONTEXTITEM = 16;
    private static final int LAYOUT_FORMQUESTIONTIMEITEM = 17;
    private static final int LAYOUT_FORMSECTIONELEMENTITEM = 18;
    private static final int LAYOUT_FORMV2DETAILSFRAGMENT = 19;
    private static final int LAYOUT_FORMSATTACHMENTLISTITEM = 20;
    private static final int LAYOUT_MULTIPLEOPTIONLISTITEM = 21;
    private static final int LAYOUT_MULTIPLESELECTIONITEM = 22;
    private static final int LAYOUT_SINGLEOPTIONLISTITEM = 23;
    private static final int LAYOUT_SINGLESELECTIONITEM = 24;
    /**
     * Keys are R.layout resource ids and values are the local ids above, and the initial capacity
     * of 24 matches the number of puts. The array is public and mutable, so anything that adds or
     * changes entries changes which layouts getDataBinder recognises.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(24);

    static {
        // The static block runs once when the class is initialised, so the table is full before
        // any getDataBinder call on this class can read it.
        layoutIdLookup.put(R.layout.esignature_disclosure_agreement_fragment, LAYOUT_ESIGNATUREDISCLOSUREAGREEMENTFRAGMENT);
        layoutIdLookup.put(R.layout.esignature_email_validation, LAYOUT_ESIGNATUREEMAILVALIDATION);
        layoutIdLookup.put(R.layout.footer_element_item, LAYOUT_FOOTERELEMENTITEM);
        layoutIdLookup.put(R.layout.form_empty_item, LAYOUT_FORMEMPTYITEM);
        layoutIdLookup.put(R.layout.form_question_date_item, LAYOUT_FORMQUESTIONDATEITEM);
        layoutIdLookup.put(R.layout.form_question_date_time_item, LAYOUT_FORMQUESTIONDATETIMEITEM);
        layoutIdLookup.put(R.layout.form_question_email_item, LAYOUT_FORMQUESTIONEMAILITEM);
        layoutIdLookup.put(R.layout.form_question_esignature_item, LAYOUT_FORMQUESTIONESIGNATUREITEM);
        layoutIdLookup.put(R.layout.form_question_file_upload, LAYOUT_FORMQUESTIONFILEUPLOAD);
        layoutIdLookup.put(R.layout.form_question_multiple_option_item, LAYOUT_FORMQUESTIONMULTIPLEOPTIONITEM);
        layoutIdLookup.put(R.layout.form_question_multiple_select_item, LAYOUT_FORMQUESTIONMULTIPLESELECTITEM);
        layoutIdLookup.put(R.layout.form_question_phone_item, LAYOUT_FORMQUESTIONPHONEITEM);
        layoutIdLookup.put(R.layout.form_question_scale_option_item, LAYOUT_FORMQUESTIONSCALEOPTIONITEM);
        layoutIdLookup.put(R.layout.form_question_single_option_item, LAYOUT_FORMQUESTIONSINGLEOPTIONITEM);
        layoutIdLookup.put(R.layout.form_question_single_select_item, LAYOUT_FORMQUESTIONSINGLESELECTITEM);
        layoutIdLookup.put(R.layout.form_question_text_item, LAYOUT_FORMQUESTIONTEXTITEM);
        layoutIdLookup.put(R.layout.form_question_time_item, LAYOUT_FORMQUESTIONTIMEITEM);
        layoutIdLookup.put(R.layout.form_section_element_item, LAYOUT_FORMSECTIONELEMENTITEM);
        layoutIdLookup.put(R.layout.form_v2_details_fragment, LAYOUT_FORMV2DETAILSFRAGMENT);
        layoutIdLookup.put(R.layout.forms_attachment_list_item, LAYOUT_FORMSATTACHMENTLISTITEM);
        layoutIdLookup.put(R.layout.multiple_option_list_item, LAYOUT_MULTIPLEOPTIONLISTITEM);
        layoutIdLookup.put(R.layout.multiple_selection_item, LAYOUT_MULTIPLESELECTIONITEM);
        layoutIdLookup.put(R.layout.single_option_list_item, LAYOUT_SINGLEOPTIONLISTITEM);
        layoutIdLookup.put(R.layout.single_selection_item, LAYOUT_SINGLESELECTIONITEM);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Only the data binding library's base adapters mapper is added, so the list sized for
        // three entries holds one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The attachments and core-ui mappers are not in the build.
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.footer_element_item gives 3, while a resource id absent from the
        // table gives 0 and goes straight to the final return null.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so an untagged view from an unrelated layout
            // still yields null instead of an exception.
            final Object tag = view.getTag();
            // A known layout whose root has no tag throws RuntimeException before any case is
            // tried, which is distinct from the IllegalArgumentException a wrong tag gets.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, compared with String.equals against the tag
            // object. For local id 3, the tag "layout/footer_element_item_0" returns a
            // TextButtonBinding. The tag "layout/footer_element_item_1", or a tag that is not a
            // String, throws IllegalArgumentException.
            switch(localizedLayoutId) {
                case  LAYOUT_ESIGNATUREDISCLOSUREAGREEMENTFRAGMENT: {
                    if ("layout/esignature_disclosure_agreement_fragment_0".equals(tag)) {
                        return new SettingsHeaderBinding(view);
                    }
                    // The message joins the fixed text with the received tag through
                    // IntMath.concat, and every case below follows the same pattern.
                    throw new IllegalArgumentException(IntMath.concat("The tag for esignature_disclosure_agreement_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_ESIGNATUREEMAILVALIDATION: {
                    if ("layout/esignature_email_validation_0".equals(tag)) {
                        return new EmailLoginBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for esignature_email_validation is invalid. Received: ", tag));
                }
                case  LAYOUT_FOOTERELEMENTITEM: {
                    if ("layout/footer_element_item_0".equals(tag)) {
                        return new TextButtonBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for footer_element_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMEMPTYITEM: {
                    if ("layout/form_empty_item_0".equals(tag)) {
                        return new ContainerBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_empty_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMQUESTIONDATEITEM: {
                    if ("layout/form_question_date_item_0".equals(tag)) {
                        return new TextFieldBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_question_date_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMQUESTIONDATETIMEITEM: {
                    if ("layout/form_question_date_time_item_0".equals(tag)) {
                        return new FormFieldBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_question_date_time_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMQUESTIONEMAILITEM: {
                    if ("layout/form_question_email_item_0".equals(tag)) {
                        return new CounterInputBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_question_email_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMQUESTIONESIGNATUREITEM: {
                    if ("layout/form_question_esignature_item_0".equals(tag)) {
                        return new ButtonFormBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_question_esignature_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMQUESTIONFILEUPLOAD: {
                    if ("layout/form_question_file_upload_0".equals(tag)) {
                        return new ListBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_question_file_upload is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMQUESTIONMULTIPLEOPTIONITEM: {
                    if ("layout/form_question_multiple_option_item_0".equals(tag)) {
                        return new DropdownBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_question_multiple_option_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMQUESTIONMULTIPLESELECTITEM: {
                    if ("layout/form_question_multiple_select_item_0".equals(tag)) {
                        return new ListPanelBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_question_multiple_select_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMQUESTIONPHONEITEM: {
                    if ("layout/form_question_phone_item_0".equals(tag)) {
                        return new TextFieldBinding2(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_question_phone_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMQUESTIONSCALEOPTIONITEM: {
                    if ("layout/form_question_scale_option_item_0".equals(tag)) {
                        return new SliderBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_question_scale_option_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMQUESTIONSINGLEOPTIONITEM: {
                    if ("layout/form_question_single_option_item_0".equals(tag)) {
                        return new ChooserFormBindingImpl(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_question_single_option_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMQUESTIONSINGLESELECTITEM: {
                    if ("layout/form_question_single_select_item_0".equals(tag)) {
                        return new RadioFormBindingImpl(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_question_single_select_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMQUESTIONTEXTITEM: {
                    if ("layout/form_question_text_item_0".equals(tag)) {
                        return new InputFormBindingImpl(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_question_text_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMQUESTIONTIMEITEM: {
                    if ("layout/form_question_time_item_0".equals(tag)) {
                        return new EditFormBindingImpl(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_question_time_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMSECTIONELEMENTITEM: {
                    if ("layout/form_section_element_item_0".equals(tag)) {
                        return new ExpandableTextBindingImpl(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_section_element_item is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMV2DETAILSFRAGMENT: {
                    if ("layout/form_v2_details_fragment_0".equals(tag)) {
                        return new CollapsibleHeaderBindingImpl(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for form_v2_details_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_FORMSATTACHMENTLISTITEM: {
                    if ("layout/forms_attachment_list_item_0".equals(tag)) {
                        return new ImageActionBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for forms_attachment_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_MULTIPLEOPTIONLISTITEM: {
                    if ("layout/multiple_option_list_item_0".equals(tag)) {
                        return new CheckBoxBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for multiple_option_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_MULTIPLESELECTIONITEM: {
                    if ("layout/multiple_selection_item_0".equals(tag)) {
                        return new CardCheckBoxBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for multiple_selection_item is invalid. Received: ", tag));
                }
                case  LAYOUT_SINGLEOPTIONLISTITEM: {
                    if ("layout/single_option_list_item_0".equals(tag)) {
                        return new RadioBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for single_option_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_SINGLESELECTIONITEM: {
                    if ("layout/single_selection_item_0".equals(tag)) {
                        // Built inline: map the child view, tag the root, then mark all dirty and rebind.
                        RadioGroupBinding binding = new RadioGroupBinding(view, (MaterialRadioButton) view);
                        // During setup, dirtyFlags holds all ones (-1L). It is then reassigned to
                        // 4L inside a lock on the binding just before invalidateAll. The object
                        // returned is the same one stored on the root view.
                        binding.dirtyFlags = -1L;
                        binding.radioButton.setTag(null);
                        // Storing the binding under the library's dataBinding id lets the data
                        // binding library find this binding again from the root view later.
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 4L;
                        }
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for single_selection_item is invalid. Received: ", tag));
                }
                // Every local id in layoutIdLookup has a case above, so default is reached only if
                // a put is added without a matching case, and it then falls through to return
                // null.
                default:
                    break;
            }
        }
        // Known layouts never get here, since each of their cases either returns a binding or
        // throws, so null here always means the resource id was not in the table.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The array form returns null for an empty array. It throws RuntimeException when a known
        // layout's first view has no tag, and returns null in every other case, including a known
        // layout with a tag. Only views[0] is inspected.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag missing from LayoutIdLookup.layoutIds, so
        // callers cannot tell the two apart.
        if (tag == null) {
            return 0;
        }
        // The map's result is cast to Integer, so a value of another type under a tag would throw
        // ClassCastException here. A null result becomes 0 instead of being unboxed, which would
        // throw NullPointerException.
        Integer tmpVal = (Integer) LayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // The module's layouts bind no variables by name.
        return null;
    }
}
