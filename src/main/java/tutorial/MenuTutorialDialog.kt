package tutorial

/** The menus' first-run tutorial: an instruction dialog. */
typealias MenuTutorialDialog = com.branelor.core.ui.InstructionDialog
