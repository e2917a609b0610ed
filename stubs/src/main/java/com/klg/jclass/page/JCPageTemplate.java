/* Stand-in for the JClass page-layout library (commercial, not served by any registry): the layout of a page: its size and named frames, in points. The templates are read from XML:
   <templates><page name=".." width="612" height="792"><frame name="body" x=".." y=".." width=".." height=".." flow="true"/>...</page></templates>
   The flow fills the frame marked flow="true" (else the first frame). */
package com.klg.jclass.page;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class JCPageTemplate {

    private double width;
    private double height;
    private List frames = new ArrayList();
    private int flowFrame;

    JCPageTemplate(double width, double height) {
        this.width = width;
        this.height = height;
    }

    void addFrame(String name, double x, double y, double w, double h, boolean flow) {
        if (flow)
            flowFrame = frames.size();
        frames.add(new Object[] { name, new double[] { x, y, w, h } });
    }

    /** Reads the page templates of an XML document. */
    public static List loadTemplates(Reader reader) throws IOException, SAXException {
        final List templates = new ArrayList();
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(reader), new DefaultHandler() {
                public void startElement(String uri, String local, String qName, Attributes a) throws SAXException {
                    if (qName.equals("page"))
                        templates.add(new JCPageTemplate(number(a, "width"), number(a, "height")));
                    else if (qName.equals("frame")) {
                        if (templates.isEmpty())
                            throw new SAXException("frame outside a page");
                        ((JCPageTemplate) templates.get(templates.size() - 1)).addFrame(a.getValue("name"), number(a, "x"), number(a, "y"),
                            number(a, "width"), number(a, "height"), "true".equals(a.getValue("flow")));
                    }
                }
            });
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
        if (templates.isEmpty())
            throw new SAXException("no page templates");
        return templates;
    }

    private static double number(Attributes a, String name) throws SAXException {
        try {
            return Double.parseDouble(a.getValue(name));
        } catch (RuntimeException e) {
            throw new SAXException("bad or missing attribute " + name);
        }
    }

    JCPage newPage() {
        List pageFrames = new ArrayList();
        for (int i = 0; i < frames.size(); i++) {
            Object[] spec = (Object[]) frames.get(i);
            double[] r = (double[]) spec[1];
            pageFrames.add(new JCFrame((String) spec[0], r[0], r[1], r[2], r[3]));
        }
        return new JCPage(width, height, pageFrames, (JCFrame) pageFrames.get(flowFrame));
    }
}
