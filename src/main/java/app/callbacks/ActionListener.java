/*
 * Callbacks for refreshing and for opening, sharing or deleting an attachment.
 */
package app.callbacks;

public interface ActionListener {

    void onRefresh();

    void onOpenLink(String url);

    void onShare(String attachmentName);

    void onDelete(String url);
}
