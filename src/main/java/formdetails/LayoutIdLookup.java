/*
 * Maps each data-binding root tag of the form details layouts to its layout resource id, filled
 * once when the class loads: the tag "layout/form_question_text_item_0" gives
 * R.layout.form_question_text_item, and HashMap.get gives null for a tag with no entry.
 */
package formdetails;

import com.branelor.app.R;

import java.util.HashMap;

/**
 * The v2 form details module's layouts by their root tags ("layout/<name>_0"), for its
 * data-binding mapper's getLayoutId.
 */
public abstract class LayoutIdLookup {
    /**
     * Capacity 24 equals the number of entries put below; HashMap rounds it up to 32 buckets with
     * a threshold of 32 × 0.75 = 24, so the 24 entries fit without a resize.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(24);

    static {
        // Each key is the layout's file name between "layout/" and the "_0" suffix of its root
        // tag; a layout added to the module needs its own line here in the same pattern, or a
        // lookup of its tag returns null.
        layoutIds.put("layout/esignature_disclosure_agreement_fragment_0", R.layout.esignature_disclosure_agreement_fragment);
        layoutIds.put("layout/esignature_email_validation_0", R.layout.esignature_email_validation);
        layoutIds.put("layout/footer_element_item_0", R.layout.footer_element_item);
        layoutIds.put("layout/form_empty_item_0", R.layout.form_empty_item);
        layoutIds.put("layout/form_question_date_item_0", R.layout.form_question_date_item);
        layoutIds.put("layout/form_question_date_time_item_0", R.layout.form_question_date_time_item);
        layoutIds.put("layout/form_question_email_item_0", R.layout.form_question_email_item);
        layoutIds.put("layout/form_question_esignature_item_0", R.layout.form_question_esignature_item);
        layoutIds.put("layout/form_question_file_upload_0", R.layout.form_question_file_upload);
        layoutIds.put("layout/form_question_multiple_option_item_0", R.layout.form_question_multiple_option_item);
        layoutIds.put("layout/form_question_multiple_select_item_0", R.layout.form_question_multiple_select_item);
        layoutIds.put("layout/form_question_phone_item_0", R.layout.form_question_phone_item);
        layoutIds.put("layout/form_question_scale_option_item_0", R.layout.form_question_scale_option_item);
        layoutIds.put("layout/form_question_single_option_item_0", R.layout.form_question_single_option_item);
        layoutIds.put("layout/form_question_single_select_item_0", R.layout.form_question_single_select_item);
        layoutIds.put("layout/form_question_text_item_0", R.layout.form_question_text_item);
        layoutIds.put("layout/form_question_time_item_0", R.layout.form_question_time_item);
        layoutIds.put("layout/form_section_element_item_0", R.layout.form_section_element_item);
        layoutIds.put("layout/form_v2_details_fragment_0", R.layout.form_v2_details_fragment);
        layoutIds.put("layout/forms_attachment_list_item_0", R.layout.forms_attachment_list_item);
        layoutIds.put("layout/multiple_option_list_item_0", R.layout.multiple_option_list_item);
        layoutIds.put("layout/multiple_selection_item_0", R.layout.multiple_selection_item);
        layoutIds.put("layout/single_option_list_item_0", R.layout.single_option_list_item);
        layoutIds.put("layout/single_selection_item_0", R.layout.single_selection_item);
    }
}
