package com.zoho.sheet.selectionmenu.usecase

class ContextMenuOptionsCountUseCase{

    /**
     * Determines whether an option should be moved to the secondary menu based on screen width and menu size.
     *
     * This function decides whether an option should be shown in the primary menu or moved to the secondary
     * menu. If the menu width exceeds the screen width or the option's position surpasses the maximum number
     * of primary options, it is assigned to the secondary menu.
     *
     * @param toAddOptionPos The position of the option being considered for placement in the main menu.
     * @param maxPrimaryOption The maximum number of options that can be displayed in the primary menu.
     * @param screenWidth The width of the screen in pixels.
     * @param menuWidth The total width of the menu.
     */
    fun isSecondaryMenuOption(toAddOptionPos: Int, maxPrimaryOption: Int, screenWidth: Int, menuWidth : Int): Boolean {
        // Either condition alone moves the option to the secondary menu. With maxPrimaryOption 3,
        // positions 0 to 2 stay primary and 3 onward move, but every position moves once menuWidth
        // exceeds screenWidth.
        return (menuWidth > screenWidth || toAddOptionPos >= maxPrimaryOption)
    }
}
