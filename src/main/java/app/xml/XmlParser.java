/*
 * Keeps a DocumentBuilderFactory created per instance, plus string fields for node, attribute,
 * parent, child and element values; xmlText starts empty and the rest null.
 */
package app.xml;

import javax.xml.parsers.DocumentBuilderFactory;

public class XmlParser {
   public String TAG = "DOMParsel";
   public String attrName;
   public String attrValue;
   public String childName = null;
   public DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
   public String elementValue;
   public String nodeName;
   public String parentName = null;
   public String xmlText = "";

   public XmlParser() {
      this.attrName = this.attrValue = this.elementValue = this.nodeName = null;
   }
}
