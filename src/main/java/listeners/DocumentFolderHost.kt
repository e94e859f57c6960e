package listeners

/** The binding of a documents folder row, whose name and count open the row's folder. */
interface DocumentFolderHost
