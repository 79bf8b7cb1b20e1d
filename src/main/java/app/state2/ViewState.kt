/*
 * Two singleton view states, Loading and Started, whose toString returns each object's own name.
 */
package app.state2

sealed class ViewState {
   data object Loading:ViewState(){
       override fun toString():String{
           return "Loading"
       }
   }

   data object Started:ViewState(){
       override fun toString():String{
           return "Started"
       }
   }
}
