/*
 * Computes where a floating context menu sits relative to an anchor rectangle inside a grid, with
 * all values in pixels. determineMenuPosition reads the anchor edges, menu sizes and grid size
 * from a ContextMenuPositionUseCaseInput and first chooses whether the menu goes above or below
 * the anchor. It may then move the menu below the anchor if a secondary menu would run past the
 * bottom, and finally works out a horizontal end margin. Results go into one
 * ContextMenuPositionUseCaseOutput held by the instance, so each call overwrites and returns that
 * same object.
 */
package com.zoho.sheet.selectionmenu.usecase

import android.view.Gravity

class ContextMenuPositionUseCase {
    /**
     * Shared across calls, so a caller that keeps an earlier result will see it change on the next
     * call.
     */
    private val output = ContextMenuPositionUseCaseOutput()

    /**
     * Computes the margins and gravity used to place the context menu around its anchor.
     */
    fun determineMenuPosition(input: ContextMenuPositionUseCaseInput) :ContextMenuPositionUseCaseOutput {

        val minGap25 =  input.getPixelValue(25).toInt()
        val parentwt = input.gridwt
        val parentht = input.gridht
        var y=0
        var bottomY = 0
        var x = 0

        // In landscape (grid wider than tall) the end margin is kept at least 48 dp in pixels; in
        // portrait the floor is 0.
        if(parentwt > parentht){
            x = input.getPixelValue(48).toInt()
        }

        val gap = input.getPixelValue(16).toInt()
        val primaryTop = input.top - input.primaryht - gap
        // Top of the secondary menu if its bottom lines up with the primary menu's bottom, which
        // reduces to top - gap - secondht.
        val secondTop = primaryTop+input.primaryht-input.secondht

        println(" getMenuLocation secondaryMenuVisible ${(input.hasSecondaryMenuOptions())}")
        // If that secondary top would fall within 25 dp of parentY, the menu goes below the anchor
        // through a top margin; otherwise it stays above, with its bottom pinned gap pixels above
        // the anchor top through a bottom margin.
        if((secondTop) < (input.parentY+minGap25) && (input.hasSecondaryMenuOptions())){
            println(" getMenuLocation secondy no space above $gap")
            y = input.bottom + gap
            output.gravity = Gravity.TOP or Gravity.END
        }
        else{
            println(" getMenuLocation secondy {else}")
            bottomY = (input.gridht - input.top) + gap
            output.gravity = Gravity.BOTTOM or Gravity.END
        }

        val sceondaryHeight=  if(input.hasSecondaryMenuOptions()) input.secondht else 0

        // menu reaching bottom of the screen
        if(((y + sceondaryHeight )) > (input.gridht - minGap25 - input.navigationBarHeight())){
            println(" getMenuLocation primary menu y exceeds viewport")
            y = input.top + input.primaryht
            output.gravity = Gravity.TOP or Gravity.END
        }

        var xmax=0
        val anchorwt = input.right - input.left

        if (input.primarywt < anchorwt) {//menu width less than anchor width
            if(anchorwt < input.gridwt){// anchor width less than parent width
                println(" getMenuLocation {if} anchorwt < parentwt $anchorwt ${input.gridwt} ${input.left} ${input.primarywt}")

                // End margin that centers the menu on the anchor: gridwt 1000, left 200, right 800
                // and primarywt 400 give 200 + 100 = 300, so the menu spans 300 to 700.
                xmax = (input.gridwt - input.right)+(
                        (anchorwt - input.primarywt)/2)
            }//if
            else{// anchor width greater than parent width
                println(" getMenuLocation {if} anchorwt  > parentwt ")
                xmax = (input.gridwt - input.primarywt)/2//just center of the screen
            }//else
            if (xmax < x) {// menu too close to the end edge
                xmax = x + anchorwt / 2
            }
        }//if

        else{
            // When the menu is wider than the anchor it is centered on it, which can push the
            // margin below x or push the menu's start past the grid's start edge; the two branches
            // below clamp each case with a gap.
            xmax = input.gridwt - input.right -( (input.primarywt- anchorwt)/2)
            if(xmax < x){
                xmax = x + gap
                println(" getMenuLocation {else} menu got too right ")
            }
            else if((xmax + input.primarywt) > input.gridwt){
                xmax = input.gridwt - input.primarywt - gap
                println(" getMenuLocation {else} menu got too left")
            }


        }//else

        output.bottomMargin = bottomY
        output.topMargin = y
        output.endMargin = xmax

        return output
    }

    /**
     * Supplies anchor edges and menu and grid sizes in pixels; getPixelValue is called with dp
     * counts and its result is truncated to Int.
     */
    abstract class ContextMenuPositionUseCaseInput {
        abstract var left: Int
        abstract var right: Int
        abstract var top: Int
        abstract var bottom: Int
        abstract var primaryht: Int
        abstract var secondht:Int
        abstract var primarywt: Int
        abstract var gridwt: Int
        abstract var gridht: Int
        abstract val parentY: Float

        abstract fun hasSecondaryMenuOptions(): Boolean
        abstract fun getPixelValue(dp: Int): Float
        abstract fun navigationBarHeight(): Int
    }

    class ContextMenuPositionUseCaseOutput {
        var topMargin = 0
        var bottomMargin: Int = 0
        var endMargin: Int = 0
        var gravity: Int = Gravity.END
    }
}
