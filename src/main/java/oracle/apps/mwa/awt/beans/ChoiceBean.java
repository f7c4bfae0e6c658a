/*
 * Holds a label, an array of option strings and the index of the selected option for a choice
 * widget; the index is stored as given, with no check against the array length.
 */
package oracle.apps.mwa.awt.beans;

import oracle.apps.fnd.common.VersionInfo;

public class ChoiceBean extends BaseBean
{
   public static final String RCS_ID="$Header: ChoiceBean.java 120.1.12010000.3 2013/01/30 19:13:32 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.mwa.awt.beans");  

   private int selectedOption = 0;
   private String [ ] m_options = null;
   public ChoiceBean ()
   {
   }

   public int getSelectedOption ()
   {
      return this.selectedOption;
   }

   public void setSelectedOption (int selectedOption)
   {
      this.selectedOption = selectedOption;
   }

   public void setOptions(String[] options)
   {
      // The array reference is kept as passed, and getOptions returns that same reference, so
      // later changes to the array by the caller show through here.
      this.m_options = options;
   }

   public String [] getOptions ()
   {
      return this.m_options;
   }
}
