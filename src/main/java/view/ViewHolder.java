/*
 * Inflates a layout resource into a view with no parent and registers itself as that view's click
 * listener. findText gives a typed lookup of child text views. Subclasses override onClick to
 * react to taps on the whole view.
 */
package view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 *         1) Carrega arquivo XML com o layout.
 *         2) Salva uma referência para os componentes.
 */

 public class ViewHolder implements View.OnClickListener {

   public final View view;

   //
   // ===========================================================
   // Constructors
   // ===========================================================
   //

   public ViewHolder(final Context context, final int xmlLayoutId) {
     // With a null parent the root's layout_ attributes from the XML are not applied, and the
     // caller has to add the view to a container itself.
     this.view = ((LayoutInflater) context.getSystemService(
       Context.LAYOUT_INFLATER_SERVICE)).inflate(xmlLayoutId, null);
     // Java dispatches onClick virtually, so taps reach a subclass override even though this runs
     // in the base constructor.
     this.view.setOnClickListener(this);
   }

   //
   // ===========================================================
   // Methods for/from SuperClass/Interfaces
   // ===========================================================
   //

   @Override
   public void onClick(View view) {
     // By default, nothing to do.
   }

   //
   // ===========================================================
   // Methods
   // ===========================================================
   //

   public TextView findText(final int id) {
     // The generic findViewById infers TextView from the return type, so an id that names some
     // other kind of view fails with ClassCastException.
     return this.view.findViewById(id);
   }
 }
